/*
 * Drives the sign-in screen. It validates the phone and password typed in, or replays credentials
 * stored in SomSettings for autologin, then runs a chain of network requests in which each
 * callback starts the next step. After login, the tariff request runs, followed by campaign info,
 * statistics and sticker status depending on the user. The last step sets isNeedPushTocken and
 * starts push again, so the next PushToken bus event sends the token to the server and then opens
 * TabsActivity. A rejected moderation status stops the chain and clears the saved credentials.
 */
package com.valnolia.som.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.android.pushservice.PushManager;
import com.valnolia.som.AppStateEntity;
import com.valnolia.som.PhoneNumberTextWatcher;
import com.valnolia.som.R;
import com.valnolia.som.UserEntity;
import com.valnolia.som.activity.base.SomBaseActivity;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.app.SomSettings;
import com.valnolia.som.dialog.ConfirmResetPasswordFragDialog;
import com.valnolia.som.dialog.RejectedUserDialog;
import com.valnolia.som.network.request.CampaignInfoRequest;
import com.valnolia.som.network.request.GetCurrentStatisticsRequest;
import com.valnolia.som.network.request.GetStickerStatusRequest;
import com.valnolia.som.network.request.LoginRequest;
import com.valnolia.som.network.request.ResetPasswordRequest;
import com.valnolia.som.network.request.SetUserPushTokenRequest;
import com.valnolia.som.network.request.TarificationsRequest;
import com.valnolia.som.otto.BusProvider;
import com.valnolia.som.otto.object.CurrentTabFragmentEnum;
import com.valnolia.som.otto.object.PushToken;
import com.squareup.otto.Subscribe;

import hugo.weaving.DebugLog;

import javax.inject.Inject;

/**
 * It is "EntranceActivity". In this Activity user can go to
 * RegisterActivity or TabsActivity. Also user can make reset password
 * request.
 *
 * <b>Features:</b>
 * <ul>
 *     <li>Sign in</li>
 *     <li>go to Register</li>
 *     <li>make reset password request</li>
 *     <li>autologin (data will be saved in SomSettings)</li>
 *     <li>interactions with moderation status</li>
 * <ul/>
 */
public class LoginActivity extends SomBaseActivity implements  TextView.OnEditorActionListener {

    /**
     * Counted on digits only: getPhone strips every character except digits and dots before
     * comparing against this, so formatting added by the text watcher does not count.
     */
    public static final int LENGTH_PHONE_NUMBER = 13;
    /**
     * getDataForLogin rejects passwords shorter than this before any request is sent; for example,
     * a 4-character password gets the incorrect-password toast.
     */
    public static final int MIN_LENGTH_PASSWORD = 5;

    /**
     * Last phone number submitted from the form. finishLoginRequest saves it for autologin and
     * finishResetPasswordRequest passes it to the confirm dialog. Autologin in onCreate uses
     * locals instead, so this stays null then, but saving is skipped because autologin is already
     * on.
     */
    private String phone;
    private String password;

    /**
     * Gate for setPushToken: token events are ignored until the post-login request chain has
     * reached its last step and set this to true.
     */
    private boolean isNeedPushTocken;

    /**
     * onCreate reads this straight away, so it must already be injected when onCreate runs.
     */
    @Inject
    protected SomSettings somSettings;

    /**
     * Set by ButterKnife.inject in onCreate and null before that call.
     */
    @InjectView(R.id.et_phone)      protected EditText phoneEditText;
    @InjectView(R.id.et_password)   protected EditText passwordEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is still false on this first call, so any PushToken event that arrives now is
        // dropped by setPushToken.
        initPushWithApiKey();
        setContentView(R.layout.activity_login);
        // Must come after setContentView, because the views are looked up in the inflated layout.
        // The listener setup below needs the fields that this call fills.
        ButterKnife.inject(this);

        passwordEditText.setOnEditorActionListener(this);
        phoneEditText.addTextChangedListener(new PhoneNumberTextWatcher(phoneEditText));

        AppStateEntity appStateEntity = SomApplication.getAppState();

        // When no app state is loaded, a record with the default id is created and written through
        // the DAO session, so a row exists from here on.
        if(appStateEntity == null) {
            appStateEntity = new AppStateEntity(AppStateEntity.DEFAULT_ID);
            SomApplication.getGreenDao().getDaoSession().getAppStateEntityDao().insertOrReplace(appStateEntity);
        }

        // Autologin sends the stored credentials straight to the login request and skips form
        // validation. On success, finishLoginRequest continues exactly as it does for a manual
        // login.
        if(somSettings.isAutologinIsUsed()) {
            String phone = somSettings.getPhone();
            String password = somSettings.getPassword();

            // Empty stored values mean no usable credentials, so the flag is cleared. The early
            // return also skips cancelAllNotification.
            if(phone.length() != 0 && password.length() != 0){
                showProgressDialog();

                LoginRequest.startRequest(phone, password, answer -> finishLoginRequest(), this);
            } else {
                resetAutologin();
                return;
            }
        }

        cancelAllNotification();
    }

    @Override
    public void onStart() {
        super.onStart();
        PushManager.activityStarted(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        PushManager.activityStoped(this);
    }

    @OnClick({R.id.btn_login, R.id.btn_register, R.id.btn_reset_password})
    protected void onClick(View view) {

        // Handles the three ids that the view injector attaches this handler to.
        switch(view.getId()) {

            case R.id.btn_login:
                getDataForLogin();
                break;

            case R.id.btn_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;

            case R.id.btn_reset_password:

                // Assigning inside the test keeps the number in the field for
                // finishResetPasswordRequest. When getPhone returns null it has already shown a
                // toast.
                if( (phone = getPhone()) == null) return;

                showProgressDialog();

                ResetPasswordRequest.startRequest(phone, answer -> finishResetPasswordRequest(), this);
                // Saved credentials are cleared as soon as the request is started, without waiting
                // for its answer, so the next launch will not autologin.
                resetAutologin();
                break;
        }
    }

    private void getDataForLogin() {
        if( (phone = getPhone()) == null) return;

        password = passwordEditText.getText().toString();

        // The empty check comes before the length check, so an empty field gets its own message,
        // while "abc" gets the incorrect-password toast.
        if(password.isEmpty()) {
            showToast(R.string.msg_empty_password);
        }
        else if (password.length() < MIN_LENGTH_PASSWORD) {
            showToast(R.string.msg_incorrect_password);
        } else {
            showProgressDialog();

            LoginRequest.startRequest(phone, password, answer -> finishLoginRequest(), this);
        }
    }

    private String getPhone(){
        String phone = phoneEditText.getText().toString();
        // Keeps only digits and dots; for example "+1 (234) 567-8901" becomes "12345678901", which
        // has 11 characters and fails the 13-character check.
        phone = phone.replaceAll("[^\\d.]", "");

        if(phone.isEmpty()) {
            showToast(R.string.msg_empty_number);
            phone = null;
        }
        else if(phone.length() != LENGTH_PHONE_NUMBER){
            showToast(R.string.msg_incorrect_number);
            phone = null;
        }

        return phone;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {

        // Only the Go action submits the form. Returning false leaves the event unconsumed, so
        // default editor handling still runs.
        switch(actionId) {

            case EditorInfo.IME_ACTION_GO:
                getDataForLogin();
                break;
        }

        return false;
    }

    // ------------------------------------------
    // ---------- Send Request block ------------
    // ----- Processing the response block ------
    // ------------------------------------------

    private void resetAutologin() {
        // Empty strings, not null, are what onCreate treats as "no saved credentials".
        somSettings.setIsAutologinIsUsed(false);
        somSettings.setPhone("");
        somSettings.setPassword("");
    }

    private void finishLoginRequest(){

        Log.d(LoginActivity.class.getSimpleName(), SomApplication.getCurrentUser().getModerationStatusAsEnumElement().toString());

        // A rejected user has autologin cleared so later launches do not retry, is shown the
        // dialog, and the request chain ends here.
        if(SomApplication.getCurrentUser().getModerationStatusAsEnumElement() == UserEntity.ModerationStatus.REJECTED){
            resetAutologin();
            dismissProgressDialog();
            new RejectedUserDialog(this).show();
            return;
        }

        // Credentials are saved only after a manual login; during autologin the flag is already
        // set.
        if(!somSettings.isAutologinIsUsed()) {

            somSettings.setIsAutologinIsUsed(true);
            somSettings.setPhone(phone);
            somSettings.setPassword(password);
        }

        TarificationsRequest.startRequest(answer -> finishTarificationsRequest(), this);
    }

    private void finishTarificationsRequest() {

        UserEntity loginUser = SomApplication.getCurrentUser();

        Long userCompanyId = loginUser.getUserCampaignId();

        // With a campaign, campaign info, current statistics and sticker status run in sequence,
        // each started from the previous callback. The last one opens the push-token gate and
        // starts push again.
        if(userCompanyId != null) {
            CampaignInfoRequest.startRequest(userCompanyId, answer ->
                            GetCurrentStatisticsRequest.startRequest(answer1 ->
                                            GetStickerStatusRequest.startRequest(answer2 -> {
                                                isNeedPushTocken = true;
                                                initPushWithApiKey();
                                            }, LoginActivity.this), LoginActivity.this), this);
        } else if(loginUser.getStickerStatusAsEnumElement() != UserEntity.StickerStatus.NULL) {
            showToast(R.string.msg_unknown_volley_error);
            dismissProgressDialog();
        } else {
            // No campaign and no sticker status: only the sticker status is fetched before push
            // token handling is enabled.
            GetStickerStatusRequest.startRequest(answer -> {
                isNeedPushTocken = true;
                initPushWithApiKey();
            }, LoginActivity.this);
        }
    }

    public void showAdNotification(String adName) {
        // Each call uses the fixed id 10, so it replaces any earlier notification instead of
        // adding another.
        Long id = 10L;

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(SomApplication.getInstance())
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle(adName);

        NotificationManager mNotificationManager =
                (NotificationManager) SomApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // The id allows you to update the notification later on.
        mNotificationManager.notify(id.intValue(), mBuilder.build());
    }

    @DebugLog
    public void finishResetPasswordRequest() {
        dismissProgressDialog();

        // phone here is the value stored by onClick before the reset request was sent.
        ConfirmResetPasswordFragDialog
                .newInstance(phone)
                .show(getSupportFragmentManager(), ConfirmResetPasswordFragDialog.class.getSimpleName());

        showToast(R.string.msg_finish_reset_password_request);
    }

    @Subscribe @DebugLog
    public void setPushToken(PushToken pushToken) {

        // Null ids are ignored, including the PushToken(null) that this method posts below, and so
        // is any token that arrives before the login chain opens the gate.
        if(pushToken.getPushUserId() == null || !isNeedPushTocken) return;

        if(!PushToken.ERROR_PUSH_CONNECT.equals(pushToken.getPushUserId())) {

            SetUserPushTokenRequest.startRequest(pushToken.getPushUserId(), answer -> finishSetUserPushTokenRequest(), this);

            // The token is sent only once: the null-id event posted here is dropped by the null
            // check above.
            BusProvider.getInstance().post(new PushToken(null));
        } else {
            dismissProgressDialog();
            showToast(R.string.msg_unknown_volley_error);
        }
    }

    private void finishSetUserPushTokenRequest(){

        // finish only schedules destruction, so getIntent and startActivity below still work on
        // this activity.
        finish();

        Intent intent = new Intent(this, TabsActivity.class);

        Bundle extras = getIntent().getExtras();

        // Opened from a campaign ad notification: switch to the campaign list
        if (extras != null && extras.containsKey(EXTRA_CAMPAIGN_AD_NOTIFICATION)){
            BusProvider.getInstance().post(CurrentTabFragmentEnum.CAMPAIGN_LIST);
            actionIfCampaignAdNotification(getIntent(), intent);
        }

        startActivity(intent);
        // Dismissed last, which closes the progress dialog opened at login, after the whole
        // request chain has finished.
        dismissProgressDialog();
    }
}
