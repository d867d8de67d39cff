/*
 * Builds one Dagger 1 object graph from the modules returned by getModules and keeps it for field
 * injection of objects that the graph does not construct.
 */
package com.valnolia.som.app.module;

import android.app.Application;

import com.valnolia.som.dagger.android.ApplicationModule;

import dagger.ObjectGraph;

import java.util.Arrays;
import java.util.List;

public class Dagger<App extends Application> {

    /**
     * The Application class used to create objectGraph for this Module.
     */
    private App application;

    private ObjectGraph applicationGraph;

    public Dagger(App application) {
        // Assigned before getModules runs because the module is created with it. An override of
        // getModules runs during construction, before a subclass's own fields are set.
        this.application = application;
        applicationGraph = ObjectGraph.create(getModules().toArray());
    }

    protected List<ApplicationModule> getModules() {
        return Arrays.asList(new ApplicationModule(application));
    }

    public void inject(Object object) {
        applicationGraph.inject(object);
    }

    public ObjectGraph getApplicationGraph() {
        return applicationGraph;
    }
}
