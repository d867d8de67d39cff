package com.valnolia.som.receiver.baidu;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.google.gson.Gson;
import com.valnolia.som.R;
import com.valnolia.som.activity.LoginActivity;
import com.valnolia.som.activity.base.SomBaseActivity;
import com.valnolia.som.app.SomSettings;
import com.valnolia.som.otto.BusProvider;
import com.valnolia.som.otto.object.PushToken;
import com.valnolia.som.receiver.baidu.pojo.PushPojo;
import com.valnolia.som.receiver.baidu.pojo.PushType;

/**
 * Hands the push user id to the screens that wait for it, and shows each push message as a
 * notification while notifications are switched on in the profile.
 */
public class SomPushMessageReceiver extends PushMessageReceiver {
    private static final int NOTIFICATION_ID = 10;

    @Override
    public void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId) {
        if (errorCode == 0) {
            BusProvider.getInstance().post(new PushToken(userId));
        } else {
            BusProvider.getInstance().post(new PushToken(PushToken.ERROR_PUSH_CONNECT));
        }
    }

    @Override
    public void onMessage(Context context, String message, String customContentString) {
        PushPojo pushPojo = new Gson().fromJson(message, PushPojo.class);
        if (new SomSettings(context).isPushEnable()) {
            showNotification(context, pushPojo);
        }
    }

    /**
     * A tap opens LoginActivity, which logs in again; for a campaign message it carries the
     * campaign's id on to the campaign list.
     */
    private void showNotification(Context context, PushPojo pushPojo) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (pushPojo.getPushType() == PushType.CAMPAIGN) {
            intent.putExtra(SomBaseActivity.EXTRA_CAMPAIGN_AD_NOTIFICATION, pushPojo.getCampaignId());
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(pushPojo.getTitle())
                .setContentText(pushPojo.getDescription())
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A fixed id, as elsewhere in the app: a new message replaces the one shown.
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }
}
