/*
 * Second registration step: the user enters the SMS code, which is sent together with the user id
 * stored by the first step; a separate button asks the server to resend the code. Both requests
 * show the activity's progress dialog, and their callbacks dismiss it. A successful code check
 * posts PART_3 on the bus, while a resend only shows a toast.
 */
package com.valnolia.som.fragment.register;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.valnolia.som.R;
import com.valnolia.som.activity.RegisterActivity;
import com.valnolia.som.network.request.RegisterPart2Request;
import com.valnolia.som.network.request.ResendSmsCodeRequest;
import com.valnolia.som.otto.BusProvider;

import hugo.weaving.DebugLog;

public class RegisterPart2Fragment extends RegisterBaseFragment implements TextView.OnEditorActionListener {

    public static final String EXTRA_REGISTER_USER_ID = "EXTRA_REGISTER_USER_ID";

    @InjectView(R.id.et_sms_code) protected EditText smsCodeEditText;
    @InjectView(R.id.ll_send_sms) TextView llSendSms;
    @InjectView(R.id.ll_sms_code) LinearLayout llSmsCode;

    public static RegisterPart2Fragment newInstance() {
        return new RegisterPart2Fragment();
    }

    @Override
    public int getViewRes() {
        return R.layout.fragment_register_part2;
    }

    @Override
    public void afterCreateView() {
        smsCodeEditText.setOnEditorActionListener(this);

        startElementsAnimation(llSendSms, llSmsCode);
    }

    @OnClick({R.id.btn_next_register, R.id.btn_resend_sms_code}) protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next_register:
                getDataForRegisterPart2();
                break;
            case R.id.btn_resend_sms_code:
                getSomBaseActivity().showProgressDialog();
                // Needs RegisterActivity to already hold a user entity, which the first step sets
                // from its server answer; the id is sent as a string.
                ResendSmsCodeRequest.startRequest(((RegisterActivity) getSomBaseActivity()).getUserEntity().getId().toString(), answer ->
                        this.onResendSmsCodeRequestSuccess(), getSomBaseActivity());
                break;
        }
    }

    private void getDataForRegisterPart2() {
        String smsCode = smsCodeEditText.getText().toString();
        // Only emptiness is checked here; length and content are left to the server.
        if (smsCode.isEmpty()) {
            getSomBaseActivity().showToast(R.string.msg_empty_sms_code);
        } else {
            getSomBaseActivity().showProgressDialog();
            RegisterPart2Request.startRequest(((RegisterActivity) getSomBaseActivity()).getUserEntity().getId().toString(), smsCode, answer ->
                    this.finishRegisterPart2Request(), getSomBaseActivity());
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_GO:
                getDataForRegisterPart2();
                break;
        }
        // Returns false, so the Go action is not consumed after submission starts.
        return false;
    }

    @DebugLog
    public void finishRegisterPart2Request() {
        getSomBaseActivity().dismissProgressDialog();
        // Moving to the next step is left to whatever handles PART_3 on the bus.
        BusProvider.getInstance().post(RegisterActivity.RegisterEvent.PART_3);
    }

    @DebugLog
    public void onResendSmsCodeRequestSuccess() {
        getSomBaseActivity().dismissProgressDialog();
        getSomBaseActivity().showToast(R.string.msg_sms_was_resended);
    }
}
