/*
 * Android application object that, on creation, stores itself and builds the shared injection
 * graph, database access and request queue helper as static singletons, then initializes the Baidu
 * map SDK. The static getters return null until onCreate has run. The state helpers read one
 * persisted app-state row by its fixed id and reach the current user and access token through it.
 */
package com.valnolia.som.app;

import android.content.Context;

import com.baidu.frontia.FrontiaApplication;
import com.baidu.mapapi.SDKInitializer;
import com.valnolia.som.AppStateEntity;
import com.valnolia.som.UserEntity;
import com.valnolia.som.app.module.Dagger;
import com.valnolia.som.app.module.GreenDao;
import com.valnolia.som.app.module.Volley;
import com.valnolia.som.core.DaoSession;

public class SomApplication extends FrontiaApplication {

    public static final String DATABASE_NAME = "som";

    private static SomApplication somApplication;
    private static Dagger dagger;
    private static GreenDao greenDao;
    private static Volley<Context> volley;

    public static SomApplication getInstance(){
        return somApplication;
    }

    public static Dagger getDagger() {
        return dagger;
    }

    public static GreenDao getGreenDao() {
        return greenDao;
    }

    public static Volley getVolley() {
        return volley;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set before the modules are built because each module is handed this instance.
        somApplication = this;
        dagger = new Dagger(somApplication);
        greenDao = new GreenDao(somApplication, DATABASE_NAME);
        volley = new Volley(somApplication);

        SDKInitializer.initialize(this);
    }

    public static AppStateEntity getAppState(){
        // Every call opens a new DaoSession, so entities loaded by separate calls are not shared
        // through one session cache.
        DaoSession daoSession = getGreenDao().getDaoSession();
        // The chained helpers below dereference this result directly, so they need the default
        // app-state row to exist and to hold a user.
        return daoSession.getAppStateEntityDao().load(AppStateEntity.DEFAULT_ID);
    }

    public static UserEntity getCurrentUser(){
        return getAppState().getUserEntity();
    }

    public static Long getCurrentUserId(){
        return getCurrentUser().getId();
    }

    public static String getAccessToken(){
        return getAppState().getAccessToken();
    }
}
