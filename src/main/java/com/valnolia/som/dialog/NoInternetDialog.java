/*
 * An alert saying the internet is off, with a button that opens the system Wi-Fi settings. Like
 * the GPS dialog, it uses a static isShow flag so that only one NoInternetDialog is visible at a
 * time. The flag is cleared again by dismiss or by detaching from the window.
 */
package com.valnolia.som.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.valnolia.som.R;

public class NoInternetDialog extends AlertDialog implements DialogInterface.OnClickListener {
    /**
     * Shared by every NoInternetDialog, so creating a new instance does not bypass the
     * one-at-a-time check.
     */
    private static boolean isShow;
    private Context context;

    public NoInternetDialog(Context context) {
        super(context);
        this.context = context;
        setMessage(getContext().getString(R.string.msg_internet_disabled));
        setButton(Dialog.BUTTON_POSITIVE, context.getText(R.string.txt_btn_gps_on), this);
        setButton(Dialog.BUTTON_NEGATIVE, context.getText(R.string.txt_btn_no), this);
    }

    @Override
    public void onClick(DialogInterface di, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // The settings screen is started from the context given to the constructor.
                context.startActivity(new Intent(Settings.ACTION_WIFI_IP_SETTINGS));
                break;
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        isShow = false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The window also goes, with no dismiss, when its activity is destroyed.
        isShow = false;
    }

    @Override
    public void show() {
        // A repeated call while one is showing does nothing, so callers may call show on each
        // connectivity check.
        if (!isShow) {
            isShow = true;
            super.show();
        }
    }
}
