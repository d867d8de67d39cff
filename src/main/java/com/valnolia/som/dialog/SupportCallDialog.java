/*
 * An alert asking whether to call support. If the user says yes, it places a phone call to the
 * number from resources and marks the host activity's intent so the activity can tell that a
 * support call was made. Either button closes it, and a static isShow flag limits it to one
 * visible copy.
 */
package com.valnolia.som.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.valnolia.som.R;
import com.valnolia.som.activity.base.SomBaseActivity;

public class SupportCallDialog extends AlertDialog implements DialogInterface.OnClickListener {
    /**
     * Static, so the guard covers all SupportCallDialog instances.
     */
    private static boolean isShow;

    private Context context;

    public SupportCallDialog(Context context) {
        super(context);
        this.context = context;
        setMessage(getContext().getString(R.string.msg_txt_support_call));
        setButton(Dialog.BUTTON_POSITIVE, context.getText(R.string.txt_btn_yes), this);
        setButton(Dialog.BUTTON_NEGATIVE, context.getText(R.string.txt_btn_cancel), this);
    }

    @Override
    public void onClick(DialogInterface di, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // The dialed URI is "tel:" followed by the support_phone resource string.
                String uri = "tel:" + context.getString(R.string.support_phone);
                // ACTION_CALL dials right away, with no dialer confirmation, and Android allows
                // that only with the CALL_PHONE permission.
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse(uri));
                ((Activity) context).getIntent().putExtra(SomBaseActivity.EXTRA_SUPPORT_CALL, true);
                context.startActivity(intent);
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
        // Repeated show calls are ignored until dismiss or window detach resets the flag.
        if (!isShow) {
            isShow = true;
            super.show();
        }
    }
}
