/*
 * Shared base for the app's screens that sets up a blocking progress dialog, screen transition
 * animations, toolbar and view binding, and event bus registration tied to onStart and onStop. As
 * the Volley error listener it closes the progress dialog and turns each failure into a toast, or,
 * for an invalid access token, into a dialog whose only button logs the user out. Logging out
 * blanks the saved credentials, stops the background service, clears the stored token, user and
 * statistics rows, and restarts at the login screen.
 */
package com.valnolia.som.activity.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Window;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.baidu.android.pushservice.PushManager;
import com.valnolia.som.AppStateEntity;
import com.valnolia.som.R;
import com.valnolia.som.activity.LoginActivity;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.app.SomSettings;
import com.valnolia.som.core.DaoSession;
import com.valnolia.som.network.SomServerError;
import com.valnolia.som.network.SomServerErrorType;
import com.valnolia.som.otto.BusProvider;
import com.valnolia.som.otto.object.SatellitesCount;
import com.valnolia.som.otto.object.SendStatisticsRequestFinished;
import com.valnolia.som.receiver.baidu.Utils;
import com.valnolia.som.service.SomService;
import com.squareup.otto.Subscribe;

import hugo.weaving.DebugLog;

public abstract class SomBaseActivity extends DaggerActivity implements Response.ErrorListener {
    public static final String EXTRA_CAMPAIGN_AD_NOTIFICATION = "CampaignAdNotification";
    public static final String EXTRA_SUPPORT_CALL = "support_call";
    /**
     * Built once in onCreate; showProgressDialog assumes it exists, while dismissProgressDialog
     * tolerates null.
     */
    private Dialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = createDialog();
        overridePendingTransition(R.anim.right_in,R.anim.left_out);
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Registered only while started, so events posted while the screen is stopped are not
        // delivered here; onStop undoes both registrations.
        BusProvider.getInstance().register(this);
        // The anonymous subscriber is registered on its own because the bus finds @Subscribe
        // methods on the registered object's class, not on this activity.
        BusProvider.getInstance().register(debugToastSubscriber);
    }
    @Override
    protected void onStop() {
        super.onStop();
        BusProvider.getInstance().unregister(this);
        BusProvider.getInstance().unregister(debugToastSubscriber);

    }


    /**
     * Requires the layout to contain a Toolbar with id toolbar; without it findViewById gives null
     * and setTitleTextColor fails.
     */
    protected void setContentViewAndSupportActionBar(int id) {
        this.setContentView(id);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        this.setSupportActionBar(toolbar);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every layout set through this activity gets its ButterKnife-annotated views bound right
        // after inflation, including the one set by setContentViewAndSupportActionBar.
        ButterKnife.inject(this);

    }

    /**
     * Builds a title-less, non-cancelable dialog with a transparent window, so the back button
     * cannot close it; only dismissProgressDialog does.
     */
    public Dialog createDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_load);
        dialog.setCancelable(false);
        //noinspection ConstantConditions
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        return dialog;
    }

    public void showProgressDialog() {
        // No null check, so call only after onCreate.
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        // Dismissing can throw IllegalArgumentException when the dialog's window is no longer
        // attached, for example after the activity has gone; the error is logged instead of
        // crashing.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.left_in,R.anim.right_out);
    }

    public void showToast(int res) {
        Toast toast = Toast.makeText(this, res, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void showToast(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void unlogin() {
        // Turns off auto-login and blanks the stored phone and password, so the saved login is
        // gone.
        SomSettings settings = new SomSettings(SomBaseActivity.this);
        settings.setIsAutologinIsUsed(false);
        settings.setPhone("");
        settings.setPassword("");

        SomService.stopService(this);
        deleteAppStateEntity();

        ActivityCompat.finishAffinity(this);// this activity && all activity in the back stack under this activity
        Intent intent = new Intent(SomBaseActivity.this, LoginActivity.class);
        startActivity(intent);
        // Passing 0, 0 shows the login screen with no transition animation.
        overridePendingTransition(0, 0);
    }


    protected void deleteAppStateEntity() {
        // The token is cleared on the entity from SomApplication and then written back with
        // insertOrReplace, so the stored row keeps its other fields but loses the token.
        AppStateEntity appStateEntity = SomApplication.getAppState();
        appStateEntity.setAccessToken(null);

        DaoSession daoSession = SomApplication.getGreenDao().getDaoSession();
        daoSession.getAppStateEntityDao().insertOrReplace(appStateEntity);
        daoSession.getUserEntityDao().deleteAll();
        daoSession.getIntermediateStatisticsEntityDao().deleteAll();
    }

    protected void cancelAllNotification() {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancelAll();
    }

    public void initPushWithApiKey() {
        // Starts push registration with the application context, so it is not tied to this
        // activity's lifetime, using the key read from the api_key meta-data entry.
        PushManager.startWork(this.getApplicationContext(),
                0,
                Utils.getMetaValue(this, "api_key"));
    }

    /**
     * Moves the campaign ad id to the next intent: with the extra set to 42, intent gets 42 and
     * the extra is removed, so a later call on the same incoming intent copies -1. Without the
     * extra, -1 is copied.
     */
    public void actionIfCampaignAdNotification(Intent preActivityIntent, Intent intent) {
        long campaignAdId = preActivityIntent.getLongExtra(EXTRA_CAMPAIGN_AD_NOTIFICATION, -1);
        intent.putExtra(EXTRA_CAMPAIGN_AD_NOTIFICATION, campaignAdId);
        preActivityIntent.removeExtra(EXTRA_CAMPAIGN_AD_NOTIFICATION);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Closed first so that no failure path leaves the non-cancelable dialog blocking the
        // screen.
        dismissProgressDialog();
        volleyError.printStackTrace();

        if (volleyError instanceof SomServerError) {
            SomServerErrorType somServerErrorType = ((SomServerError) volleyError).getSomServerErrorType();
            if (somServerErrorType == SomServerErrorType.ACCESS_TOKEN_NOT_VALID) {
                // An invalid token gets neither a toast nor a bus post; the user is asked to log
                // in again instead.
                accessTokenNotValid();
            } else {
                takeSomServerErrorType(somServerErrorType);
                // Screens that wait for a server error (CashOutDialog) take it from the bus.
                BusProvider.getInstance().post(somServerErrorType);
            }
        } else if (volleyError instanceof AuthFailureError) {
            showToast(R.string.msg_auth_failure_error);
        } else if (volleyError instanceof TimeoutError) {
            showToast(R.string.msg_timeout_error);
        } else if (volleyError instanceof NoConnectionError) {
            showToast(R.string.msg_no_connection_error);
        } else if (volleyError instanceof ParseError) {
            showToast(R.string.msg_parse_error);
        } else if (volleyError instanceof ServerError) {
            showToast(R.string.msg_server_error);
        } else {
            showToast(R.string.msg_unknown_volley_error);
        }
    }

    public void accessTokenNotValid() {
        // Pending requests are cancelled before the prompt, and the dialog cannot be dismissed
        // with back, so the Yes button and its call to unlogin are the only way on.
        SomApplication.getVolley().cancelAllRequest();
        dismissProgressDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.msg_unlogin))
                .setCancelable(false)
                .setPositiveButton(R.string.txt_btn_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        SomBaseActivity.this.unlogin();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @DebugLog
    public void takeSomServerErrorType(SomServerErrorType somServerErrorType) {
        String msg;
        switch (somServerErrorType) {
            case SMS_CODE_WRONG:
                msg = getString(R.string.msg_sms_code_wrong);
                break;
            case NUMBER_IS_ALREADY_IN_DATABASE:
                msg = getString(R.string.msg_number_is_already_in_database);
                break;
            case ERROR_SAVING_FILE_ON_SERVER:
                msg = getString(R.string.msg_error_saving_file_on_server);
                break;
            case WRONG_USER_PHONE_OR_PASSWORD:
                msg = getString(R.string.msg_wrong_user_phone_or_password);
                break;
            case WRONG_REFERRAL:
                msg = getString(R.string.msg_wrong_referal);
                break;
            case FINIS_REGISTRATION_FIRS:
                msg = getString(R.string.msg_finis_registration_firs);
                break;
            case NO_FREE_SLOTS_IN_CAPMAIGN:
                msg = getString(R.string.msg_no_free_slots_in_capmaign);
                break;
            case CAMPAIGN_HAS_ALREADY_STARTED:
                msg = getString(R.string.msg_campaign_has_already_started);
                break;
            case ALREADY_IN_ANOTHER_CAMPAIGN:
                msg = getString(R.string.msg_already_in_another_campaign);
                break;
            case YOU_WAIT_CONFIRM_EDIT_PROFILE:
                msg = getString(R.string.msg_you_wait_confirm_edit_profile);
                break;
            case YOU_DONT_HAVE_CONFIRMED_POINTS:
                msg = getString(R.string.msg_you_dont_have_confirmed_points);
                break;
            case PHONE_NOT_FOUND_ON_SERVER:
                msg = getString(R.string.msg_phone_not_found_on_server);
                break;
            case WRONG_SMS_PASSWORD:
                msg = getString(R.string.msg_wrong_sms_password);
                break;
            default:
                msg = getString(R.string.msg_unknown_server_error);
                break;
        }
        showToast(msg);
    }


    /**
     * Toasts each statistics-send completion and each satellite count posted on the bus, for
     * example "satellitesCount => 7" for a count of 7.
     */
    private Object debugToastSubscriber = new Object() {
        @Subscribe
        public void takeSendStatisticsRequestFinished(SendStatisticsRequestFinished sendStatisticsRequestFinished) {
            showToast("SendStatisticsRequestFinished");
        }

        @Subscribe
        public void takeSatellitesCount(SatellitesCount satellitesCount) {
            showToast("satellitesCount" + " => " + satellitesCount.getCount());
        }
    };

}
