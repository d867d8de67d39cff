/*
 * Typed getters and setters over one private SharedPreferences file, holding push and auto-login
 * flags, stored phone and password, dialog flags, map zoom and a clock offset. Each setter opens
 * an editor, writes one key and commits it, and each getter supplies its own default when the key
 * was never written.
 */
package com.valnolia.som.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import javax.inject.Inject;

public class SomSettings {

    /**
     * These strings are the stored keys, so changing one makes earlier saved values unreachable.
     */
    private static final String KEY_REGISTRATION_ID = "registration";
    private static final String KEY_ENABLE_PUSH = "enable_push";
    private static final String KEY_IS_SHOW_NO_GPS_DIALOG = "KEY_IS_SHOW_NO_GPS_DIALOG";
    private static final String KEY_IS_SHOW_NO_INTERNET_DIALOG = "KEY_IS_SHOW_NO_INTERNET_DIALOG";
    private static final String KEY_IS_SHOW_CHANGE_TIME_DIALOG = "KEY_IS_SHOW_CHANGE_TIME_DIALOG";
    private static final String KEY_MAP_ZOOM = "KEY_MAP_ZOOM";
    private static final String KEY_IS_USED_AUTO_LOGIN = "KEY_IS_USED_AUTO_LOGIN";
    private static final String KEY_PASSWORD = "KEY_PASS_WORD";
    private static final String KEY_PHONE = "KEY_PHONE";
    private static final String KEY_TIME_OFFSET = "KEY_TIME_OFFSET";

    /**
     * Returned by getMapZoom until a zoom has been saved.
     */
    private static final float DEFAULT_MAP_ZOOM = 15f;

    private SharedPreferences sharedPreferences;

    @Inject
    public SomSettings(Context context){
        // The file name comes from the simple class name, so renaming the class starts a new,
        // empty preferences file.
        sharedPreferences = context.getSharedPreferences(SomSettings.class.getSimpleName(), Context.MODE_PRIVATE);
    }

    public boolean isAutologinIsUsed(){
        return sharedPreferences.getBoolean(KEY_IS_USED_AUTO_LOGIN, false);
    }

    public boolean isPushEnable(){
        // Push defaults to enabled, while the other flags default to false.
        return sharedPreferences.getBoolean(KEY_ENABLE_PUSH, true);
    }

    public void setPushEnable(boolean enable){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_ENABLE_PUSH, enable);
        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        editor.commit();
    }

    public void setIsAutologinIsUsed(boolean isAutologinIsUsed){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_IS_USED_AUTO_LOGIN, isAutologinIsUsed);
        editor.commit();
    }

    public String getPhone(){
        // Returns an empty string, never null, when no phone has been saved.
        return sharedPreferences.getString(KEY_PHONE, "");
    }

    public void setPhone(String phoneNumber){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_PHONE, phoneNumber);
        editor.commit();
    }

    public String getPassword(){
        return sharedPreferences.getString(KEY_PASSWORD, "");
    }

    public void setPassword(String newPassword){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_PASSWORD, newPassword);
        editor.commit();
    }

    public boolean isShowNoGpsDialog(){
        return sharedPreferences.getBoolean(KEY_IS_SHOW_NO_GPS_DIALOG, false);
    }

    public void setShowNoGpsDialog(boolean isShowNoGpsDialog){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_IS_SHOW_NO_GPS_DIALOG, isShowNoGpsDialog);
        editor.commit();
    }

    public boolean isShowNoInternetDialog(){
        return sharedPreferences.getBoolean(KEY_IS_SHOW_NO_INTERNET_DIALOG, false);
    }

    public void setShowNoInternetDialog(boolean isShowNoInternetDialog){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_IS_SHOW_NO_INTERNET_DIALOG, isShowNoInternetDialog);
        editor.commit();
    }

    public boolean isShowChangeTimeDialog(){
        return sharedPreferences.getBoolean(KEY_IS_SHOW_CHANGE_TIME_DIALOG, false);
    }

    public void setShowChangeTimeDialog(boolean isShowChangeTimeDialog){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_IS_SHOW_CHANGE_TIME_DIALOG, isShowChangeTimeDialog);
        editor.commit();
    }

    public void setMapZoom(float newMapZoom){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat(KEY_MAP_ZOOM, newMapZoom);
        editor.commit();
    }

    public float getMapZoom(){
        return sharedPreferences.getFloat(KEY_MAP_ZOOM, DEFAULT_MAP_ZOOM);
    }

    /**
     * Added to the device time in milliseconds by BackgroundMonster, so an offset of -200 turns a
     * device time of 1000 into 800. Defaults to 0.
     */
    public long getTimeOffset(){
        return sharedPreferences.getLong(KEY_TIME_OFFSET, 0);
    }

    public void setTimeOffset(long timeOffset){
        Log.d(SomSettings.class.getSimpleName(), "timeOffset = " + timeOffset);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(KEY_TIME_OFFSET, timeOffset);
        editor.commit();
    }
}
