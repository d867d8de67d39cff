/*
 * A dialog fragment that finishes a password reset for the phone number passed to newInstance. The
 * user enters the code sent by SMS, plus an optional new password and its confirmation. Send
 * checks the input and, if it passes, starts ConfirmResetPasswordRequest with the host activity.
 * It then shows the host's progress dialog until the success callback closes it. The host activity
 * must be a SomBaseActivity, because both the request and any error toast go through it.
 */
package com.valnolia.som.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.valnolia.som.R;
import com.valnolia.som.activity.base.SomBaseActivity;
import com.valnolia.som.network.answer.SomBaseAnswer;
import com.valnolia.som.network.request.ConfirmResetPasswordRequest;
import com.valnolia.som.otto.BusProvider;

public class ConfirmResetPasswordFragDialog extends DialogFragment {
    @InjectView(R.id.et_new_password) EditText etNewPassword;
    @InjectView(R.id.et_confirm) EditText etConfirm;
    @InjectView(R.id.et_old_password) EditText etOldPassword;

    /**
     * The check is a strict less-than, so a 4-character password such as "abcd" is rejected and a
     * 5-character "abcde" passes.
     */
    private static final int MIN_LENGTH_PASSWORD = 5;
    private static final String KEY_PHONE = "phone";

    /**
     * The phone goes into the arguments bundle rather than a field, so it survives when the system
     * recreates the fragment; the send branch reads it back from there.
     */
    public static ConfirmResetPasswordFragDialog newInstance(String phone) {
        ConfirmResetPasswordFragDialog confirmResetPasswordFragDialog = new ConfirmResetPasswordFragDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PHONE, phone);
        confirmResetPasswordFragDialog.setArguments(bundle);
        return confirmResetPasswordFragDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_confirm_reset_password, container);
        ButterKnife.inject(this, rootView);

        // Android only accepts window features before the dialog's content is set, which is why
        // this runs in onCreateView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        getDialog().setCanceledOnTouchOutside(true);
        return rootView;
    }

    @OnClick({R.id.btn_send, R.id.btn_cancel})
    public void asseptNewPassword(View view) {
        // Clicks from both buttons arrive here through the injected listener, so the view id
        // decides between closing the dialog and sending.
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_send:
                try {
                    String smsPassword = etOldPassword.getText().toString();

                    // Each validation failure throws an Exception carrying a localized message;
                    // the catch at the end shows that message as a toast and leaves the dialog
                    // open.
                    if (smsPassword.isEmpty()) throw new Exception(getString(R.string.msg_empty_sms_password));

                    String newPass = etNewPassword.getText().toString();
                    String confirmPass = etConfirm.getText().toString();

                    // An empty new password skips both the length check and the match check, and
                    // the empty string is still sent with the request.
                    if (!"".equals(newPass)) {
                        if (newPass.length() < MIN_LENGTH_PASSWORD) {
                            throw new Exception(getString(R.string.msg_incorrect_password));
                        }
                        if (!newPass.equals(confirmPass)) {
                            throw new Exception(getString(R.string.confirm_error));
                        }
                    }

                    // getArguments() is non-null only when the fragment was built through
                    // newInstance.
                    String phone = getArguments().getString(KEY_PHONE);
                    SomBaseActivity activity = (SomBaseActivity) getActivity();
                    ConfirmResetPasswordRequest.startRequest(phone, smsPassword, newPass,
                            new Response.Listener<SomBaseAnswer>() {
                        @Override
                        public void onResponse(SomBaseAnswer answer) {
                            // This is the success path, where the progress dialog shown after the
                            // request starts is closed. The answer may come after the activity
                            // saved its state or let this dialog go.
                            if (isAdded()) {
                                dismissAllowingStateLoss();
                            }
                            activity.dismissProgressDialog();
                            activity.showToast(R.string.msg_was_done_reset_password);
                        }
                    },
                            activity);
                    // The progress dialog is shown after the request is queued; the success
                    // callback above is the place that hides it again.
                    activity.showProgressDialog();
                } catch (Exception e) {
                    ((SomBaseActivity) getActivity()).showToast(e.getMessage());
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onPause keeps this fragment on the event
        // bus only while it is in the foreground, and the calls stay paired.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the injected EditText references through the generated reset method.
        ButterKnife.reset(this);
    }
}
