// Stands in for the Baidu push SDK's manager. There is no push server: startWork binds this install
// under a stable id made once and kept in SharedPreferences, and deliverMessage hands a message to
// the app as the SDK would. Both reach the app's PushMessageReceiver by a broadcast.
package com.baidu.android.pushservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public class PushManager {
    private static final String PREFERENCES = "com.baidu.android.pushservice";
    private static final String KEY_USER_ID = "user_id";
    /**
     * The bind error code for a missing api key; a successful bind has code 0.
     */
    private static final int ERROR_NO_API_KEY = 1;

    public static void startWork(Context context, int loginType, String apiKey) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String userId = preferences.getString(KEY_USER_ID, null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_USER_ID, userId).commit();
        }
        context.sendBroadcast(newIntent(context, PushMessageReceiver.METHOD_BIND)
                .putExtra(PushMessageReceiver.EXTRA_ERROR_CODE, TextUtils.isEmpty(apiKey) ? ERROR_NO_API_KEY : 0)
                .putExtra(PushMessageReceiver.EXTRA_APP_ID, apiKey)
                .putExtra(PushMessageReceiver.EXTRA_USER_ID, userId)
                .putExtra(PushMessageReceiver.EXTRA_CHANNEL_ID, userId));
    }

    /**
     * Delivers a push message with the given text to the app, as the push server would.
     */
    public static void deliverMessage(Context context, String message) {
        context.sendBroadcast(newIntent(context, PushMessageReceiver.METHOD_MESSAGE)
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, message));
    }

    public static void activityStarted(Activity activity) {
    }

    public static void activityStoped(Activity activity) {
    }

    private static Intent newIntent(Context context, String method) {
        return new Intent(PushMessageReceiver.ACTION_RECEIVE)
                .setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_METHOD, method);
    }
}
