/*
 * Gives each activity its own Dagger object graph by adding the modules from getModules to the
 * application graph, then injects the activity before the framework onCreate runs. The graph is
 * kept so that inject can fill other objects from the same scope.
 */
package com.valnolia.som.activity.base;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.valnolia.som.app.SomApplication;
import com.valnolia.som.dagger.activity.ActivityModule;

import dagger.ObjectGraph;

import java.util.Arrays;
import java.util.List;

public abstract class DaggerActivity extends ActionBarActivity {

    private ObjectGraph activityGraph;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activityGraph = SomApplication.getDagger().getApplicationGraph().plus(getModules().toArray());
        activityGraph.inject(this);

        super.onCreate(savedInstanceState);//extend to onCreate here, after module attach
    }
    /**
     * Needs onCreate to have run first; until then activityGraph is null.
     */
    public void inject (Object object) {
        activityGraph.inject(object);
    }

    protected List<Object> getModules() {
        return Arrays.asList(
                new ActivityModule(this)
        );
    }

}
