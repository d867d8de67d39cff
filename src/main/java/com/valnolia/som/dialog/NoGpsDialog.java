/*
 * An alert that tells the user GPS is off and offers to open the system location settings. Both
 * buttons close it. The static isShow flag, shared by every instance of this class, stops a second
 * copy from appearing while one is already on screen.
 */
package com.valnolia.som.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.valnolia.som.R;

public class NoGpsDialog extends AlertDialog implements DialogInterface.OnClickListener{
    /**
     * Static, so the guard in show spans all NoGpsDialog instances in the process, not just this
     * object.
     */
    private static boolean isShow;
    private Context context;

    public NoGpsDialog(Context context) {
        super(context);
        this.context = context;
        setMessage(getContext().getString(R.string.msg_gps_disabled));
        setButton(Dialog.BUTTON_POSITIVE, context.getText(R.string.txt_btn_gps_on), this);
        setButton(Dialog.BUTTON_NEGATIVE, context.getText(R.string.txt_btn_no), this);
    }

    @Override
    public void onClick(DialogInterface di, int which) {
        // Only the positive button starts an activity, while the negative button falls through to
        // the dismiss below.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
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
        // While isShow is true, further show calls return silently; dismiss or detaching from the
        // window clears the flag.
        if (!isShow) {
            isShow = true;
            super.show();
        }
    }
}
