/*
 * Runs the third registration screen, where the user enters car brand, number plate, release year
 * and colour and attaches three car photos. Tapping a photo view records its index in
 * positionPhoto, and onActivityResult stores the chosen file in that slot of photoFiles.
 * Submitting checks every field, uploads the data and then runs a chain of requests, each started
 * from the previous one's success listener: login, tarifications, then campaign info and
 * statistics if a campaign exists, then sticker status. The sticker status answer sets
 * isNeedPushTocken, and only then does a PushToken event from the bus register the token and open
 * TabsActivity.
 */
package com.valnolia.som.fragment.register;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.android.volley.Response;
import com.valnolia.som.CarYearTextWatcher;
import com.valnolia.som.R;
import com.valnolia.som.Utils;
import com.valnolia.som.activity.RegisterActivity;
import com.valnolia.som.activity.TabsActivity;
import com.valnolia.som.activity.TakePhotoActivity;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.app.SomSettings;
import com.valnolia.som.dialog.TakePhotoDialog;
import com.valnolia.som.network.answer.CampaignInfoAnswer;
import com.valnolia.som.network.answer.CurrentStatisticsAnswer;
import com.valnolia.som.network.answer.LoginAnswer;
import com.valnolia.som.network.answer.SomBaseAnswer;
import com.valnolia.som.network.answer.StickerStatusAnswer;
import com.valnolia.som.network.answer.TarificationsAnswer;
import com.valnolia.som.network.request.CampaignInfoRequest;
import com.valnolia.som.network.request.GetCurrentStatisticsRequest;
import com.valnolia.som.network.request.GetStickerStatusRequest;
import com.valnolia.som.network.request.LoginRequest;
import com.valnolia.som.network.request.RegisterPart3Request;
import com.valnolia.som.network.request.SetUserPushTokenRequest;
import com.valnolia.som.network.request.TarificationsRequest;
import com.valnolia.som.otto.BusProvider;
import com.valnolia.som.otto.object.PushToken;
import com.squareup.otto.Subscribe;

import hugo.weaving.DebugLog;

import java.io.File;

import javax.inject.Inject;

public class RegisterPart3Fragment extends RegisterBaseFragment {

    @Inject SomSettings somSettings;
    /**
     * Passed as the options bundle to startActivity when TabsActivity is opened.
     */
    @Inject Bundle bundleAnimation;

    @InjectView(R.id.et_brand) protected EditText modelCarlEditText;
    @InjectView(R.id.et_number_plate) protected EditText numberCarEditText;
    @InjectView(R.id.et_year_release) protected EditText yearCarEditText;
    @InjectView(R.id.et_color) protected EditText colorCarEditText;

    @InjectView(R.id.ll_brand) LinearLayout llBrand;
    @InjectView(R.id.ll_number_plate) LinearLayout llNumberPlate;
    @InjectView(R.id.ll_year_release) LinearLayout llYearRelease;
    @InjectView(R.id.ll_color) LinearLayout llColor;
    @InjectView(R.id.ll_photos) TextView llPhotos;

    @InjectViews({R.id.iv_photo1, R.id.iv_photo2, R.id.iv_photo3}) protected ImageView photoImageViews[];

    /**
     * The year must have exactly this many characters.
     */
    public static final int LENGTH_YEAR_RELEASE = 4;
    /**
     * The photo slot, 0 to 2, picked by the last photo tap. onActivityResult writes to this slot.
     */
    private int positionPhoto;
    /**
     * One slot per photo view. A slot stays null until a photo is chosen, and submitting needs all
     * three slots set.
     */
    private File photoFiles[];
    /**
     * Stays false until the sticker status answer arrives. setPushToken ignores every token event
     * until then.
     */
    private boolean isNeedPushTocken;


    public static RegisterPart3Fragment newInstance() {
        return new RegisterPart3Fragment();
    }


    @Override
    public int getViewRes() {
        return R.layout.fragment_register_part3;
    }

    @Override
    public void afterCreateView() {
        // Push setup also starts here. Any token that arrives now is ignored because
        // isNeedPushTocken is still false.
        getSomBaseActivity().initPushWithApiKey();
        // The array is sized from the views, so it must be created after they are injected. Three
        // views give a length of 3, which matches the indexes 0 to 2.
        photoFiles = new File[photoImageViews.length];
        yearCarEditText.addTextChangedListener(new CarYearTextWatcher(yearCarEditText));
        startElementsAnimation(llBrand, llNumberPlate, llYearRelease, llColor, llPhotos,
                photoImageViews[0], photoImageViews[1], photoImageViews[2]);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.iv_photo1, R.id.iv_photo2, R.id.iv_photo3, R.id.btn_next_register})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_photo1:
                positionPhoto = 0;
                // Because positionPhoto is set before the dialog opens, the result goes to the
                // photo that was tapped. Example: tapping iv_photo2 sets 1, so the returned file
                // goes to photoFiles[1].
                new TakePhotoDialog(this).show();
                break;
            case R.id.iv_photo2:
                positionPhoto = 1;
                new TakePhotoDialog(this).show();
                break;
            case R.id.iv_photo3:
                positionPhoto = 2;
                new TakePhotoDialog(this).show();
                break;

            case R.id.btn_next_register:
                getDataForRegisterPart3();
                break;
        }
    }

    @DebugLog
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes are compared with the ordinals of the TakePhotoActivity.Mode values. Any
        // other code, and any result that is not OK, goes to the superclass.
        if (resultCode == Activity.RESULT_OK
                && (requestCode == TakePhotoActivity.Mode.CREATE.ordinal()
                   || requestCode == TakePhotoActivity.Mode.SELECT.ordinal())
                ) {
            Bundle extras = data.getExtras();
            String imgPath = (String) extras.get(TakePhotoActivity.EXT_IMG_PATH);
            // A new pick for the same slot replaces the file stored there.
            photoFiles[positionPhoto] = new File(imgPath);

            BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
            // The file is decoded with ARGB_8888 as the preferred bitmap config.
            bmpFactoryOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;

            Bitmap bitmap = Utils.decodeFile(photoFiles[positionPhoto].getAbsolutePath(), bmpFactoryOptions, 100);
            // The image view gets only a fixed 100x100 filtered thumbnail. The full file in
            // photoFiles is what gets uploaded. A file that cannot be decoded shows none.
            if (bitmap != null) {
                Bitmap thumbnail =  Bitmap.createScaledBitmap(bitmap, 100, 100, true);
                photoImageViews[positionPhoto].setImageBitmap(thumbnail);
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The fields are checked in order, and the first one that fails shows its toast and stops, so
     * no request is sent. Example: brand "Ford" with an empty plate shows msg_empty_number_plated,
     * and the year is never checked.
     */
    private void getDataForRegisterPart3() {
        String modelCar = modelCarlEditText.getText().toString();
        if (modelCar.isEmpty()) {
            getSomBaseActivity().showToast(R.string.msg_empty_brand);
            return;
        }

        String numberCar = numberCarEditText.getText().toString();
        if (numberCar.isEmpty()) {
            getSomBaseActivity().showToast(R.string.msg_empty_number_plated);
            return;
        }

        String yearCar = yearCarEditText.getText().toString();
        if (yearCar.isEmpty()) {
            getSomBaseActivity().showToast(R.string.msg_empty_year_releas);
            return;
        } else if (yearCar.length() != LENGTH_YEAR_RELEASE) {
            getSomBaseActivity().showToast(R.string.msg_incorrect_year_releas);
            return;
        }

        String colorCar = colorCarEditText.getText().toString();
        if (colorCar.isEmpty()) {
            getSomBaseActivity().showToast(R.string.msg_empty_color);
            return;
        }

        // All three photos are required. One missing slot blocks the submit.
        if (photoFiles[0] == null
                || photoFiles[1] == null
                || photoFiles[2] == null) {
            getSomBaseActivity().showToast(R.string.msg_empty_car_photo);
            return;
        }

        // The progress dialog stays up through the whole request chain. It is dismissed only in
        // finishSetUserPushTokenRequest or by the push-error branch of setPushToken.
        getSomBaseActivity().showProgressDialog();
        // The cast requires the host activity to be a RegisterActivity. The user id comes from the
        // earlier registration steps and is sent as a string.
        Long registerUserId = ((RegisterActivity) getSomBaseActivity()).getUserEntity().getId();
        RegisterPart3Request.startRequest(registerUserId.toString(),
                modelCar,
                numberCar,
                yearCar,
                colorCar,
                photoFiles[0],
                photoFiles[1],
                photoFiles[2], new Response.Listener<SomBaseAnswer>() {
                    @Override
                    public void onResponse(SomBaseAnswer somBaseAnswer) {
                        finishRegisterPart3Request();
                    }
                }, getSomBaseActivity());
    }

    @DebugLog
    public void finishRegisterPart3Request() {
        // Every slot is non-null here because the shown call comes only after the photo check in
        // getDataForRegisterPart3. The local copies are deleted once the upload succeeds.
        for(File photoFile : photoFiles) {
            photoFile.delete();
        }

        // Any exception from the broadcast is printed and then ignored, so saving the credentials
        // and the login below still run.
        try {
            getSomBaseActivity().sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_MOUNTED,
                    Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String phone = ((RegisterActivity) getSomBaseActivity()).getUserLogin();
        String password = ((RegisterActivity) getSomBaseActivity()).getUserPassword();

        // The phone and password from the registration activity are saved and autologin is turned
        // on before the login request starts.
        somSettings.setPhone(phone);
        somSettings.setPassword(password);
        somSettings.setIsAutologinIsUsed(true);

        MediaScannerConnection.scanFile(getActivity(), new String[]{
                        Environment.getExternalStorageDirectory().toString()
                },
                null, null);

        // Each step starts only after the previous one succeeds: login, then tarifications, then
        // finishTarificationsRequest.
        LoginRequest.startRequest(phone, password, new Response.Listener<LoginAnswer>() {
            @Override
            public void onResponse(LoginAnswer loginAnswer) {
                TarificationsRequest.startRequest(new Response.Listener<TarificationsAnswer>() {
                    @Override
                    public void onResponse(TarificationsAnswer tarificationsAnswer) {
                        finishTarificationsRequest();
                    }
                }, getSomBaseActivity());
            }
        }, getSomBaseActivity());
    }

    private void finishTarificationsRequest() {
        Long campaignId = SomApplication.getCurrentUser().getUserCampaignId();
        // With no campaign id, the campaign info and statistics requests are skipped and the chain
        // goes straight to sticker status.
        if (campaignId != null) {
            CampaignInfoRequest.startRequest(campaignId, new Response.Listener<CampaignInfoAnswer>() {
                @Override
                public void onResponse(CampaignInfoAnswer campaignInfoAnswer) {
                    GetCurrentStatisticsRequest.startRequest(new Response.Listener<CurrentStatisticsAnswer>() {
                        @Override
                        public void onResponse(CurrentStatisticsAnswer currentStatisticsAnswer) {
                            GetStickerStatusRequest.startRequest(new Response.Listener<StickerStatusAnswer>() {
                                @Override
                                public void onResponse(StickerStatusAnswer stickerStatusAnswer) {
                                    // The flag must be set before push setup runs again, so that
                                    // the token it produces gets past the check in setPushToken.
                                    isNeedPushTocken = true;
                                    getSomBaseActivity().initPushWithApiKey();
                                }
                            }, getSomBaseActivity());

                        }
                    }, getSomBaseActivity());

                }
            }, getSomBaseActivity());
        } else {
            GetStickerStatusRequest.startRequest(new Response.Listener<StickerStatusAnswer>() {
                @Override
                public void onResponse(StickerStatusAnswer stickerStatusAnswer) {
                    isNeedPushTocken = true;
                    getSomBaseActivity().initPushWithApiKey();
                }
            }, getSomBaseActivity());

        }
    }

    public void showAdNotification(String msg) {

        NotificationCompat.Builder mBuilder =
            new NotificationCompat.Builder(SomApplication.getInstance())
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(msg);

        NotificationManager mNotificationManager = (NotificationManager) SomApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 10 means a second call replaces the first notification instead of adding
        // another. No intent is attached to the notification.
        mNotificationManager.notify(10, mBuilder.build());
    }

    @Subscribe @DebugLog
    public void setPushToken(PushToken pushToken) {
        // Events with a null id, and any event that comes before the sticker status answer, are
        // ignored.
        if (pushToken.getPushUserId() != null && isNeedPushTocken) {
            // The error constant marks a failed push connection. In that case the progress dialog
            // is closed and a generic error toast is shown.
            if (PushToken.ERROR_PUSH_CONNECT.equals(pushToken.getPushUserId())) {
                getSomBaseActivity().dismissProgressDialog();
                getSomBaseActivity().showToast(R.string.msg_unknown_volley_error);
            } else {
                SetUserPushTokenRequest.startRequest(pushToken.getPushUserId(),
                        new Response.Listener<SomBaseAnswer>() {
                            @Override
                            public void onResponse(SomBaseAnswer somBaseAnswer) {
                                finishSetUserPushTokenRequest();
                            }
                        }, getSomBaseActivity());
                // A token with a null id is posted right after the request starts. The null check
                // above makes this method ignore that event.
                BusProvider.getInstance().post(new PushToken(null));
            }
        }
    }


    /**
     * Called only after the push token request succeeds. It finishes the registration activity and
     * opens TabsActivity with bundleAnimation as the start options.
     */
    private void finishSetUserPushTokenRequest() {
        ((RegisterActivity)getActivity()).finishWithNextScreenAnimation();

        Intent intent = new Intent(getActivity(), TabsActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the registration screens from the task, so
        // pressing back from the tabs screen does not bring them back.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getActivity().startActivity(intent, bundleAnimation);

        getSomBaseActivity().dismissProgressDialog();
    }
}
