/*
 * Shows a screen for editing the current user's name and car details and for replacing up to three
 * car photos. getIntentForStart packs a UserInfoAnswer into extras, and getUserInfo reads them
 * back in onCreate as field hints and Picasso image loads. A tap on a photo records its slot in
 * positionPhoto and opens a photo dialog, and onActivityResult puts the returned file into
 * photoFiles at that slot. Save gathers the text fields into mapParams and the chosen files into a
 * second map, then sends both through EditUserInfoRequest, with the answer handled in
 * onUserEdited. While the user's sticker status is not NULL, every click shows only an alert.
 */
package com.valnolia.som.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.android.volley.Response;
import com.valnolia.som.CarYearTextWatcher;
import com.valnolia.som.Constants;
import com.valnolia.som.R;
import com.valnolia.som.UserEntity;
import com.valnolia.som.Utils;
import com.valnolia.som.activity.base.SomBaseActivity;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.app.SomSettings;
import com.valnolia.som.bitmap.BitmapTransform;
import com.valnolia.som.dialog.ChangePasswordFragDialog;
import com.valnolia.som.dialog.TakePhotoDialog;
import com.valnolia.som.network.answer.UpdateUserAnswer;
import com.valnolia.som.network.answer.UserInfoAnswer;
import com.valnolia.som.network.request.EditUserInfoRequest;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import hugo.weaving.DebugLog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class EditProfileActivity extends SomBaseActivity {

    /**
     * MAX_WIDTH and MAX_HEIGHT set the limits for each BitmapTransform and the pixel area used to
     * derive size.
     */
    private static final int MAX_WIDTH = 1024;
    private static final int MAX_HEIGHT = 768;
    /**
     * This is the slot (0 to 2) chosen by the last photo click. It is the only link between that
     * click and the file that comes back in onActivityResult.
     */
    private int positionPhoto;
    private static final String EXTRA_NAME ="name";
    private static final String EXTRA_CAR_MODEL ="car_model";
    private static final String EXTRA_CAR_NUMBER ="car_number";
    private static final String EXTRA_CAR_IMG_1 ="car_img_1";
    private static final String EXTRA_CAR_IMG_2 ="car_img_2";
    private static final String EXTRA_CAR_IMG_3 ="car_img_3";
    private static final String EXTRA_PHONE ="phone";
    private static final String EXTRA_CAR_YEAR ="car_year";
    private static final String EXTRA_CAR_COLOR ="car_color";
    private static final String EXTRA_REFERAL ="referal";



    @InjectView(R.id.et_name)
    protected EditText etName;
    @InjectView(R.id.et_new_password)
    protected EditText etNewPassword;
    @InjectView(R.id.et_brand)
    protected EditText etBrand;
    @InjectView(R.id.et_number_plate)
    protected EditText etNumberPlate;
    @InjectView(R.id.et_year_release)
    protected EditText etYearRelease;
    @InjectView(R.id.et_color)
    protected EditText etColor;
    @Inject
    SomSettings somSettings;
    @InjectView(R.id.tvPhone)
    protected TextView tvPhone;
    @InjectView(R.id.tvBeforeReferral)protected TextView tvBeforeReferral;
    @InjectViews({R.id.iv_photo1,R.id.iv_photo2,R.id.iv_photo3})
    protected ImageView[] photoImageViews;
    @InjectView(R.id.tvReferral)
    protected TextView tvReferral;
    /**
     * Holds one entry per photo slot. A null entry means that slot was not replaced, and
     * puckImagesToMap leaves it out of the upload.
     */
    private File[] photoFiles;
    /**
     * This map is shared by onPasswordChange and puckParamsToMap. Password entries merged here
     * stay in it and are sent with the next save.
     */
    Map<String,String> mapParams;
    // size of bitmap
    private final int size = (int) Math.ceil(Math.sqrt(MAX_HEIGHT * MAX_WIDTH));
    /**
     * Every failed photo load shows the same timeout toast, and a successful load does nothing
     * more.
     */
    private Callback picassoCallback = new Callback() {
        @Override
        public void onSuccess() {

        }
        @Override
        public void onError() {
            showToast(R.string.msg_timeout_error);
        }
    };

    /**
     * Each extra key here is the one getUserInfo reads back, so a key changed in one place has to
     * change in the other.
     */
    public static Intent getIntentForStart(Context context, UserInfoAnswer userInfoAnswer){
        Intent i=new Intent(context,EditProfileActivity.class);
            i.putExtra(EXTRA_NAME,userInfoAnswer.getName());
            i.putExtra(EXTRA_CAR_MODEL,userInfoAnswer.getCar_model());
            i.putExtra(EXTRA_CAR_COLOR,userInfoAnswer.getCar_color());
            i.putExtra(EXTRA_CAR_YEAR,userInfoAnswer.getCar_year());
            i.putExtra(EXTRA_PHONE,userInfoAnswer.getPhone());
            i.putExtra(EXTRA_REFERAL,userInfoAnswer.getReferal());
            i.putExtra(EXTRA_CAR_NUMBER,userInfoAnswer.getCar_number());
            i.putExtra(EXTRA_CAR_IMG_1,userInfoAnswer.getCar_img_1());
            i.putExtra(EXTRA_CAR_IMG_2,userInfoAnswer.getCar_img_2());
            i.putExtra(EXTRA_CAR_IMG_3,userInfoAnswer.getCar_img_3());
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // Views must be bound before getUserInfo and the listener setup below use them.
        ButterKnife.inject(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.edit));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // There are three slots, one for each photo view bound in photoImageViews.
        photoFiles = new File[3];
        getUserInfo();
        mapParams=new HashMap<>();
        etYearRelease.addTextChangedListener(new CarYearTextWatcher(etYearRelease));
        // For a user whose sticker status is not NULL, the text fields cannot take focus, so a tap
        // reaches onClick, which shows the alert.
        if (SomApplication.getCurrentUser().getStickerStatusAsEnumElement()!=UserEntity.StickerStatus.NULL){
            etName.setFocusable(false);
            etNewPassword.setFocusable(false);
            etBrand.setFocusable(false);
            etNumberPlate.setFocusable(false);
            etYearRelease.setFocusable(false);
            etColor.setFocusable(false);

        }

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.epmty, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item finishes the screen, including the up arrow enabled in onCreate.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult (final int requestCode ,
                                     final int resultCode ,
                                     final Intent intent ) {
        if(resultCode == RESULT_OK ){
            // Only the two TakePhotoActivity modes are handled here. Any other request code, or a
            // result other than RESULT_OK, goes to the base class.
            if(requestCode == TakePhotoActivity.Mode.CREATE.ordinal() ||
                    requestCode == TakePhotoActivity.Mode.SELECT.ordinal()){
                Bundle extras = intent.getExtras();
                final String imgPath = (String) extras.get(TakePhotoActivity.EXT_IMG_PATH);
                // The file is stored in the slot saved by the last photo click. The upload later
                // sends this file, not the preview bitmap.
                photoFiles[positionPhoto]=new File(imgPath);
                final BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                Bitmap tmpBitmap=Utils.decodeFile(photoFiles[positionPhoto].getAbsolutePath(), bitmapOptions, 100);
                // A file that cannot be decoded leaves the preview as it was.
                if (tmpBitmap != null) {
                    // The preview is scaled to 100x100 pixels, whatever the source's aspect ratio.
                    Bitmap tmpScaledBitmap=Bitmap.createScaledBitmap(tmpBitmap,100,100,true);
                    photoImageViews[positionPhoto].setImageBitmap(tmpScaledBitmap);
                }
            }else{
                super.onActivityResult(requestCode, resultCode, intent);
            }
        }else{
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @OnClick ({R.id.et_name,R.id.et_new_password,R.id.et_brand,R.id.et_number_plate,R.id.et_year_release,R.id.et_color,
            R.id.iv_photo1,R.id.iv_photo2,R.id.iv_photo3,R.id.btnSave})
    protected void onClick(View v){

        // Every view id, save included, leads only to this alert while the sticker status is not
        // NULL.
        if (SomApplication.getCurrentUser().getStickerStatusAsEnumElement()!=UserEntity.StickerStatus.NULL) {

            final android.app.AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setMessage(getString(R.string.msg_you_can_not_change_information));
            alertDialog.setButton(android.app.AlertDialog.BUTTON_POSITIVE,getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();

        }else{
            // The name, brand, plate, year and color fields have no case here. Tapping them only
            // lets them be edited as normal.
            switch (v.getId()){
                case R.id.et_new_password:
                    // The new password reaches this screen through onPasswordChange, which
                    // receives it as a HashMap.
                    new ChangePasswordFragDialog().show(getSupportFragmentManager(), ChangePasswordFragDialog.class.getSimpleName());
                    break;
                case R.id.iv_photo1:
                    // Each photo case sets the slot before it opens the dialog, so
                    // onActivityResult knows where to put the result.
                    positionPhoto=0;
                    new TakePhotoDialog(this).show();
                    break;
                case R.id.iv_photo2:
                    positionPhoto=1;
                    new TakePhotoDialog(this).show();
                    break;
                case R.id.iv_photo3:
                    positionPhoto=2;
                    new TakePhotoDialog(this).show();
                    break;
                case R.id.btnSave:
                    try {
                        // puckParamsToMap runs first. If it throws, for example on a two-digit
                        // year, no request is sent and its message is shown as a toast.
                        EditUserInfoRequest.startRequest(puckParamsToMap(),puckImagesToMap(),
                                new Response.Listener<UpdateUserAnswer>() {
                                    @Override
                                    public void onResponse(UpdateUserAnswer response) {
                                        onUserEdited(response);
                                    }
                                }, this);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast(e.getMessage());
                    }
                    break;


            }


        }

    }



    /**
     * The current values are shown only as hints. A field left untouched keeps empty text, and
     * puckParamsToMap sends it as an empty string.
     */
    public void getUserInfo(){
        Intent intent =getIntent();
        etName.setHint(intent.getStringExtra(EXTRA_NAME));
        etBrand.setHint(intent.getStringExtra(EXTRA_CAR_MODEL));
        etColor.setHint(intent.getStringExtra(EXTRA_CAR_COLOR));
        etYearRelease.setHint(intent.getStringExtra(EXTRA_CAR_YEAR));
        String tmpPhone=intent.getStringExtra(EXTRA_PHONE);
        // Splits the phone number into groups of 2, 3, 4 and 4 characters, so "1234567890123"
        // becomes "+12-345-6789-0123". The value needs at least 13 characters, and anything past
        // the thirteenth is dropped.
        tmpPhone=String.format("+%s-%s-%s-%s",tmpPhone.substring(0,2),tmpPhone.substring(2,5),tmpPhone.substring(5,9),tmpPhone.substring(9,13));
        tvPhone.setText(tmpPhone);
        String tmpReferal=intent.getStringExtra(EXTRA_REFERAL);
        // The referral uses the same 13-character split. Without a referral, its leading label is
        // hidden with INVISIBLE, which still keeps the label's space in the layout.
        if ( tmpReferal!=null) {
            tmpReferal= String.format("+%s-%s-%s-%s", tmpReferal.substring(0, 2), tmpReferal.substring(2, 5), tmpReferal.substring(5, 9), tmpReferal.substring(9, 13));
            tvReferral.setText(tmpReferal);
            tvReferral.setVisibility(View.VISIBLE);
        }else{
            tvBeforeReferral.setVisibility(View.INVISIBLE);
        }
        etNumberPlate.setHint(intent.getStringExtra(EXTRA_CAR_NUMBER));
        Picasso tmpPicasso=Picasso.with(this);
        // Each photo skips the memory cache, is scaled within 887x887 and lands in the view with
        // the same index as its extra.
        tmpPicasso.load(intent.getStringExtra(EXTRA_CAR_IMG_1)).transform(new BitmapTransform(MAX_WIDTH,MAX_HEIGHT)).skipMemoryCache().resize(size,size).centerInside().into(photoImageViews[0],picassoCallback);
        tmpPicasso.load(intent.getStringExtra(EXTRA_CAR_IMG_2)).transform(new BitmapTransform(MAX_WIDTH,MAX_HEIGHT)).skipMemoryCache().resize(size,size).centerInside().into(photoImageViews[1],picassoCallback);
        tmpPicasso.load(intent.getStringExtra(EXTRA_CAR_IMG_3)).transform(new BitmapTransform(MAX_WIDTH,MAX_HEIGHT)).skipMemoryCache().resize(size,size).centerInside().into(photoImageViews[2],picassoCallback);

    }

    @DebugLog
    public void onUserEdited(UpdateUserAnswer updateUserAnswer){
        // Once the answer succeeds, wrong_pass decides what happens to the password. A value of 1
        // shows a "not changed" toast, 0 saves the field text to settings, and any other value
        // does neither.
        int wrong_pass=updateUserAnswer.getWrong_pass();
        if (!updateUserAnswer.isSuccess()){
            showToast(updateUserAnswer.getMsg() );
        }else {
            if(wrong_pass==1){
                showToast(R.string.password_not_change);
            }else if (wrong_pass==0){
                somSettings.setPassword(etNewPassword.getText().toString());
            }
            // Any successful answer shows this toast, even after the "not changed" message.
            showToast(R.string.change_was_accept);
            UserEntity userEntity=SomApplication.getCurrentUser();
            // The local user record is marked NOT_YET for moderation and written back through
            // greenDAO, replacing the stored row.
            userEntity.setModerationStatus(UserEntity.ModerationStatus.NOT_YET);
            SomApplication.getGreenDao().getDaoSession().getUserEntityDao().insertOrReplace(userEntity);

        }
    }

    /**
     * Keys are numbered by slot starting at 1, and i still advances for an empty slot. If only the
     * second photo was replaced, the map holds the single key KEY_CAR_IMG_ followed by "2". If
     * none was replaced, the map is empty.
     */
    public Map<String,File> puckImagesToMap(){
        Map<String,File> result=new HashMap<>();
        int i=1;
        for (File file:photoFiles){
            if (file!=null){
                result.put(Constants.KEY_CAR_IMG_+i,file);
            }
            i++;
        }
        return result;

    }

    public Map<String,String> puckParamsToMap() throws Exception {
        String name=etName.getText().toString();
        String car_model=etBrand.getText().toString();
        String car_number=etNumberPlate.getText().toString();
        String car_year=etYearRelease.getText().toString();
        // The year may be empty or exactly four characters. "98" throws with the localized
        // message, and an empty year passes.
        if (car_year.length()>0 && car_year.length()!=4) throw new Exception( getString(R.string.msg_incorrect_year_releas));
        String car_color=etColor.getText().toString();
        // The entries go into the shared mapParams, which is returned as is, so password entries
        // from onPasswordChange go along with them.
        mapParams.put("name",name);
        mapParams.put("car_model",car_model);
        mapParams.put("car_number",car_number);
        mapParams.put("car_year",car_year);
        mapParams.put("car_color",car_color);
        return mapParams;
    }

    /**
     * This receives password entries from the event bus. Matching keys in mapParams are
     * overwritten, and the "new_pass" value is put into the field, whose text onUserEdited saves
     * when wrong_pass is 0.
     */
    @Subscribe
    public void onPasswordChange(HashMap<String, String> passwordsMap){
        mapParams.putAll(passwordsMap);
        etNewPassword.setText(mapParams.get("new_pass"));

    }
}
