/*
 * A chooser alert that launches TakePhotoActivity either to take a new photo or to pick one from
 * the gallery. It can be opened from an Activity or from a Fragment, and the result goes back to
 * whichever one created it. The chosen mode's ordinal is the request code, so the receiver can
 * tell the two paths apart.
 */
package com.valnolia.som.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;

import com.valnolia.som.R;
import com.valnolia.som.activity.TakePhotoActivity;

public class TakePhotoDialog extends AlertDialog implements DialogInterface.OnClickListener {
    private Activity activity;
    /**
     * Each constructor sets only one of these two fields, and onClick uses that one to start the
     * activity.
     */
    private Fragment fragment;

    public TakePhotoDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setTitle(R.string.title_dialog_choice_photo);
        setButton(BUTTON_NEUTRAL, activity.getText(R.string.txt_btn_create_new_photo), this);
        setButton(BUTTON_POSITIVE, activity.getText(R.string.txt_btn_select_from_gallery), this);
    }

    /**
     * The fragment must already be attached, since getActivity() supplies both the window context
     * and the button labels.
     */
    public TakePhotoDialog(Fragment fragment) {
        super(fragment.getActivity());
        this.fragment = fragment;
        setTitle(R.string.title_dialog_choice_photo);
        setButton(BUTTON_NEUTRAL, fragment.getActivity().getText(R.string.txt_btn_create_new_photo), this);
        setButton(BUTTON_POSITIVE, fragment.getActivity().getText(R.string.txt_btn_select_from_gallery), this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TakePhotoActivity.Mode mode;
        switch (which) {
            case BUTTON_POSITIVE:
                mode = TakePhotoActivity.Mode.SELECT;
                break;
            case BUTTON_NEUTRAL:
                mode = TakePhotoActivity.Mode.CREATE;
                break;
            default:
                // Only the neutral and positive buttons are set, so this branch throws only if
                // some other button id arrives.
                throw new NullPointerException("TakePhotoActivity.Mode = null");
        }
        if (activity != null) {
            // The request code is mode.ordinal(), so reordering the Mode constants changes the
            // codes that result handlers compare against.
            activity.startActivityForResult(
                    TakePhotoActivity.getIntentForStart(activity, mode), mode.ordinal());
        } else if (fragment != null) {
            // Starting through the fragment delivers the result to the fragment's onActivityResult
            // rather than only to its host activity.
            fragment.startActivityForResult(
                    TakePhotoActivity.getIntentForStart(fragment.getActivity(), mode), mode.ordinal());
        }
        dismiss();
    }
}
