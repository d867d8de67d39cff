/*
 * Declares the application-level dependencies, all built from the Application passed to the
 * constructor: the qualified application Context, a SomSettings, the location system service and a
 * ConnectivityReceiver, each as a singleton. Its injects list lets BackgroundMonster receive these
 * through field injection.
 */
package com.valnolia.som.dagger.android;

import android.app.Application;
import android.content.Context;
import android.location.LocationManager;

import com.valnolia.som.app.SomSettings;
import com.valnolia.som.background.BackgroundMonster;
import com.valnolia.som.receiver.ConnectivityReceiver;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
        library = true,
        injects = {
                BackgroundMonster.class
        }
)
public class ApplicationModule {
    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @ForApplication
    @Provides
    @Singleton
    public Context provideApplicationContext() {
        return application;
    }

    @Provides
    @Singleton
    public SomSettings provideSomSettings() {
        return new SomSettings(application);
    }

    @Provides
    @Singleton
    public LocationManager provideLocationManager() {
        // The service is looked up through the Application, so the manager is not tied to any
        // activity.
        return (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
    }

    @Provides
    @Singleton
    public ConnectivityReceiver provideConnectivityReceiver() {
        return new ConnectivityReceiver(application);
    }
}
