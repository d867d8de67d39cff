/*
 * Asks the user to correct the device time and opens the system date settings on the positive
 * button; either button closes the dialog. A static flag, shared by all instances, makes show() do
 * nothing while a dialog is already showing. Both dismiss and detachment from the window clear the
 * flag.
 */
package com.valnolia.som.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.valnolia.som.R;

public class ChangeTimeDialog extends AlertDialog implements DialogInterface.OnClickListener {
    private static boolean isShow;
    private Context context;

    public ChangeTimeDialog(Context context) {
        super(context);
        this.context = context;
        setMessage(getContext().getString(R.string.msg_change_time));
        setButton(BUTTON_POSITIVE, context.getText(R.string.txt_btn_gps_on), this);
        setButton(BUTTON_NEGATIVE, context.getText(R.string.txt_btn_no), this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case BUTTON_POSITIVE:
                // The settings screen is started from the context given at construction.
                context.startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
                break;
            case BUTTON_NEGATIVE:
                break;
        }
        // Dismissed here for both buttons, so the flag is reset through the overridden dismiss.
        this.dismiss();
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
        if (!isShow) {
            isShow = true;
            super.show();
        }
    }
}
