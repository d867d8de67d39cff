/*
 * A title-and-message alert telling the user their account was rejected. Its single OK button is
 * the only way to close it.
 */
package com.valnolia.som.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.valnolia.som.R;

public class RejectedUserDialog extends AlertDialog implements DialogInterface.OnClickListener {

    public RejectedUserDialog(Context context) {
        super(context);
        setTitle(R.string.title_dialog_rejected_user);
        setButton(Dialog.BUTTON_POSITIVE, context.getText(R.string.btn_ok), this);
        setMessage(getContext().getString(R.string.msg_rejected_user));
        // Back presses and outside touches are ignored, so the only exit is the positive button
        // handled below.
        setCancelable(false);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dismiss();
                break;
        }
    }
}
