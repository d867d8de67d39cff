/*
 * Collects three car photos and a speedometer photo, then uploads them together. The screen also
 * shows the current points and kilometres from Statistics. Tapping a photo slot records its index
 * in positionPhoto and launches TakePhotoActivity. The result lands in onActivityResult, which
 * stores the file in that slot and shows a preview. The send button builds a key-to-file map from
 * all four slots and starts the upload, showing a progress dialog until the response arrives. A
 * successful response posts a bus event.
 */
package com.valnolia.som.fragment.tab.finish;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.android.volley.Response;
import com.valnolia.som.Constants;
import com.valnolia.som.R;
import com.valnolia.som.Utils;
import com.valnolia.som.activity.TakePhotoActivity;
import com.valnolia.som.background.statistics.Statistics;
import com.valnolia.som.fragment.tab.EmptyTabFragment;
import com.valnolia.som.network.request.UploadPhotoUnstickRequest;
import com.valnolia.som.otto.BusProvider;
import com.valnolia.som.otto.object.CurrentTabFragmentEnum;

import hugo.weaving.DebugLog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SinglyStickerOffFragment extends EmptyTabFragment {

    @InjectView(R.id.tvPoints)
    protected TextView tvPoints;

    @InjectView(R.id.tvDistance)
    protected TextView tvDistance;

    @InjectViews({R.id.iv_photo1, R.id.iv_photo2, R.id.iv_photo3, R.id.iv_photo_speedometer})
    protected ImageView[] photoImageViews;

    /**
     * Four slots in the same order as photoImageViews; a slot stays null until a photo comes back
     * for it.
     */
    private File[] photoFiles;

    /**
     * Written by onClick before the photo activity starts and read when its result arrives, so the
     * result goes to the slot that was tapped.
     */
    private int positionPhoto;

    @Override
    public int getViewRes() {
        return R.layout.fragment_singly_sticer_off;
    }

    @Override
    public void afterCreateView() {
        Statistics statistics = new Statistics();

        tvPoints.setText(String.valueOf(Utils.roundTo0(statistics.getPoints())));
        tvDistance.setText(String.valueOf(Utils.roundTo0(statistics.getKilometers())));
        // A fresh array on each view creation discards any photos picked before.
        photoFiles = new File[4];
    }

    @DebugLog
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and foreign request codes go to the superclass untouched.
        if (resultCode != Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // The request code is the Mode's ordinal; onClick only launches CREATE, but a SELECT
        // result is accepted the same way.
        if (requestCode != TakePhotoActivity.Mode.CREATE.ordinal() &&
                requestCode != TakePhotoActivity.Mode.SELECT.ordinal()) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        Bundle extras = data.getExtras();
        String imgPath = (String) extras.get(TakePhotoActivity.EXT_IMG_PATH);

        photoFiles[positionPhoto] = new File(imgPath);
        BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
        bmpFactoryOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap image = Utils.decodeFile(photoFiles[positionPhoto].getAbsolutePath(), bmpFactoryOptions, 100);
        // Only a 100x100 preview is shown; the full file is what gets uploaded. A file that cannot
        // be decoded shows none.
        if (image != null) {
            Bitmap imagePrew = Bitmap.createScaledBitmap(image, 100, 100, true);
            photoImageViews[positionPhoto].setImageBitmap(imagePrew);
        }
    }

    @OnClick({R.id.iv_photo1, R.id.iv_photo2, R.id.iv_photo3, R.id.iv_photo_speedometer})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_photo1:
                // For example, tapping iv_photo3 sets 2, so the returned file goes to
                // photoFiles[2] and its preview to photoImageViews[2].
                positionPhoto = 0;
                break;
            case R.id.iv_photo2:
                positionPhoto = 1;
                break;
            case R.id.iv_photo3:
                positionPhoto = 2;
                break;
            case R.id.iv_photo_speedometer:
                positionPhoto = 3;
                break;
        }
        startActivityForResult(TakePhotoActivity.getIntentForStart(getActivity(), TakePhotoActivity.Mode.CREATE), TakePhotoActivity.Mode.CREATE.ordinal());
    }

    @OnClick(R.id.btnSent)
    public void uploadPhotoUnstick() {
        try {
            // pucImages throws before any request starts if a slot is empty, so the catch shows
            // its message as a toast and no progress dialog appears.
            UploadPhotoUnstickRequest.startRequest(pucImages(),
                    new Response.Listener() {
                        @Override
                        public void onResponse(Object answer) {
                            onImageLoaded();
                        }
                    }, getSomBaseActivity());
            // The dialog is shown after the request is queued and dismissed in onImageLoaded.
            getSomBaseActivity().showProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
            getSomBaseActivity().showToast(e.getMessage());
        }
    }

    public void onImageLoaded() {
        getSomBaseActivity().dismissProgressDialog();
        // Announces the next state to bus subscribers once the upload response arrives.
        BusProvider.getInstance().post(CurrentTabFragmentEnum.WAIT_CONFIRM_STICKER_OFF);
    }

    /**
     * Maps each slot to its upload key. containsValue(null) catches any gap: for instance, if
     * photos 1, 2 and the speedometer are set but photo 3 is not, the exception carries
     * msg_empty_car_photo.
     */
    private Map<String, File> pucImages() throws Exception {

        Map<String, File> imageMap = new HashMap<>();
        imageMap.put(Constants.KEY_CAR_IMG_1, photoFiles[0]);
        imageMap.put(Constants.KEY_CAR_IMG_2, photoFiles[1]);
        imageMap.put(Constants.KEY_CAR_IMG_3, photoFiles[2]);
        imageMap.put(Constants.KEY_SPEEDOMETER, photoFiles[3]);

        if (imageMap.containsValue(null)) {
            throw new Exception(getString(R.string.msg_empty_car_photo));
        }
        return imageMap;
    }

}
