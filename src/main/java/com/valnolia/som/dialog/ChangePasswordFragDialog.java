/*
 * Asks for a new password, its confirmation and the old password; on valid input it posts them as
 * a map on the shared bus and then closes. checkPassword reports the first failed rule by throwing
 * an exception whose message is the localized text. asseptNewPassword shows that message as a
 * toast, and the dialog stays open.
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

import com.valnolia.som.R;
import com.valnolia.som.activity.base.SomBaseActivity;
import com.valnolia.som.otto.BusProvider;

import java.util.HashMap;

public class ChangePasswordFragDialog extends DialogFragment {
    /**
     * This minimum belongs to this dialog only; CashOutDialog checks against
     * LoginActivity.MIN_LENGTH_PASSWORD instead.
     */
    private static final int MIN_LENGTH_PASSWORD = 5;

    @InjectView(R.id.et_new_password)
    EditText etNewPassword;
    @InjectView(R.id.et_confirm)
    EditText etConfirm;
    @InjectView(R.id.et_old_password)
    EditText etOldPassword;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_change_pass_layout, container);
        ButterKnife.inject(this, v);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        return v;
    }

    @OnClick(R.id.btn_cancel)
    public void closeDialog() {
        this.dismiss();
    }

    @OnClick(R.id.btn_send)
    public void asseptNewPassword() {
        try {
            HashMap<String, String> params = checkPassword();
            // Posted as a HashMap with the keys "pass" and "new_pass", so it reaches any bus
            // subscriber that takes that type.
            BusProvider.getInstance().post(params);
            ChangePasswordFragDialog.this.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            ((SomBaseActivity) getActivity()).showToast(e.getMessage());
        }
    }

    private HashMap<String, String> checkPassword() throws Exception {
        HashMap<String, String> mapParams = new HashMap<>();
        String newPassword = etNewPassword.getText().toString();
        String confirmPassword = etConfirm.getText().toString();
        String oldPassword = etOldPassword.getText().toString();

        // Checks run in order: a new password of "abc" fails the length test before the
        // confirmation is compared, and the old password is checked last.
        if ("".equals(newPassword)) {
            throw new Exception(getString(R.string.msg_set_new_password));
        }
        if (newPassword.length() < MIN_LENGTH_PASSWORD) {
            throw new Exception(getString(R.string.msg_incorrect_password));
        }
        if (!newPassword.equals(confirmPassword)) {
            throw new Exception(getString(R.string.confirm_error));
        }
        if (oldPassword.isEmpty()) {
            throw new Exception(getString(R.string.msg_set_old_password));
        }
        mapParams.put("pass", oldPassword);
        mapParams.put("new_pass", newPassword);
        return mapParams;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views are unbound only when the fragment itself is destroyed, not when its view is.
        ButterKnife.reset(this);
    }
}
