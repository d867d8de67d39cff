package com.valnolia.som.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.valnolia.som.activity.base.SomBaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gets one photo into a file of the app's own photos folder: CREATE asks the camera to write it
 * there (through the FileProvider of FILE_PROVIDER_AUTHORITY), SELECT copies the image picked in
 * the gallery. It finishes with RESULT_OK and the file's path under EXT_IMG_PATH, or with
 * RESULT_CANCELED. It shows no layout of its own.
 */
public class TakePhotoActivity extends SomBaseActivity {

    public static final String EXT_IMG_PATH = "EXT_IMG_PATH";
    private static final String EXTRA_MODE = "EXTRA_MODE";
    private static final String FILE_PROVIDER_AUTHORITY = "com.valnolia.som.fileprovider";
    private static final String PHOTOS_DIR = "photos";

    public enum Mode {
        CREATE,
        SELECT
    }

    private File imgFile;

    public static Intent getIntentForStart(Context context, Mode mode) {
        Intent intent = new Intent(context, TakePhotoActivity.class);
        intent.putExtra(EXTRA_MODE, mode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created while the camera or the gallery is open: the request is already running.
        if (savedInstanceState != null) {
            imgFile = new File(savedInstanceState.getString(EXT_IMG_PATH));
            return;
        }
        File photosDir = new File(getFilesDir(), PHOTOS_DIR);
        photosDir.mkdirs();
        imgFile = new File(photosDir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Mode mode = (Mode) getIntent().getSerializableExtra(EXTRA_MODE);
        Intent intent;
        if (mode == Mode.CREATE) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, FILE_PROVIDER_AUTHORITY, imgFile));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, mode.ordinal());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXT_IMG_PATH, imgFile.getAbsolutePath());
    }

    /**
     * Without RESULT_OK from the camera or the gallery, or when the picked image can't be copied,
     * the result stays RESULT_CANCELED.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            try {
                if (requestCode == Mode.SELECT.ordinal()) {
                    copyToImgFile(data.getData());
                }
                Intent intent = new Intent();
                intent.putExtra(EXT_IMG_PATH, imgFile.getAbsolutePath());
                setResult(RESULT_OK, intent);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        finish();
    }

    private void copyToImgFile(Uri uri) throws IOException {
        try (InputStream inputStream = getContentResolver().openInputStream(uri);
             OutputStream outputStream = new FileOutputStream(imgFile)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, count);
            }
        }
    }
}
