/*
 * Collects a phone number, password and purse number, checks them locally and sends a cash-out
 * request through the hosting SomBaseActivity. Each failed check shows one toast and stops,
 * checking the phone first, then the password, then the purse. While resumed, the fragment listens
 * on the shared bus for server error types and closes itself on the one that says there are no
 * confirmed points. Views are bound after inflation and released when the view is destroyed.
 */
package com.valnolia.som.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.valnolia.som.PhoneNumberTextWatcher;
import com.valnolia.som.R;
import com.valnolia.som.activity.LoginActivity;
import com.valnolia.som.activity.base.SomBaseActivity;
import com.valnolia.som.network.SomServerErrorType;
import com.valnolia.som.network.request.CashOutRequest;
import com.valnolia.som.otto.BusProvider;
import com.squareup.otto.Subscribe;

import hugo.weaving.DebugLog;

/**
 * Class for creating dialog with request addition money
 */
public class CashOutDialog extends DialogFragment {
    @InjectView(R.id.et_phone)
    protected EditText phoneEditText;
    @InjectView(R.id.et_password)
    protected EditText passwordEditText;
    @InjectView(R.id.et_purse)
    protected EditText purseEditText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_cash_out, container);
        // The no-title feature is requested here, before the fragment installs the returned view
        // as the dialog's content, because Android requires feature requests to come first.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        ButterKnife.inject(this, view);
        // The fields are set only by inject, so the watcher must be added after that call.
        phoneEditText.addTextChangedListener(new PhoneNumberTextWatcher(phoneEditText));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on resume and unregistered on pause, so server errors reach this dialog only
        // while it is in the foreground.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    @OnClick({R.id.btn_send, R.id.btn_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                String phoneNumber = phoneEditText.getText().toString();
                // Keeps only digits and dots: "+7 (912) 345-67-89" becomes "79123456789", eleven
                // characters, before the length check.
                phoneNumber = phoneNumber.replaceAll("[^\\d.]", "");
                if (phoneNumber.isEmpty()) {
                    ((SomBaseActivity) getActivity()).showToast(R.string.msg_empty_number);
                    return;
                }
                if (phoneNumber.length() != LoginActivity.LENGTH_PHONE_NUMBER) {
                    ((SomBaseActivity) getActivity()).showToast(R.string.msg_incorrect_number);
                    return;
                }
                String password = passwordEditText.getText().toString();
                if (password.isEmpty()) {
                    ((SomBaseActivity) getActivity()).showToast(R.string.msg_empty_password);
                    return;
                }
                if (password.length() < LoginActivity.MIN_LENGTH_PASSWORD) {
                    ((SomBaseActivity) getActivity()).showToast(R.string.msg_incorrect_password);
                    return;
                }
                String purseNumber = purseEditText.getText().toString();
                if (purseNumber.isEmpty()) {
                    ((SomBaseActivity) getActivity()).showToast(R.string.msg_empty_purse);
                    return;
                }
                // Kept in a local variable so the callback still has the activity after this
                // fragment is detached, when getActivity() would return null.
                SomBaseActivity activity = (SomBaseActivity) getActivity();
                activity.showProgressDialog();
                // On success the dialog closes, the progress dialog is dismissed and the activity
                // shows the waiting message. The answer may come after the activity saved its state
                // or let this dialog go.
                CashOutRequest.startRequest(phoneNumber, password, purseNumber, answer -> {
                    if (isAdded()) {
                        dismissAllowingStateLoss();
                    }
                    activity.dismissProgressDialog();
                    activity.showToast(R.string.msg_wait_cash);
                }, activity);
                break;
            case R.id.btn_cancel:
                this.dismiss();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so that no field points at the destroyed views.
        ButterKnife.reset(this);
    }

    @DebugLog
    @Subscribe
    public void takeSomServerErrorType(SomServerErrorType somServerErrorType) {
        // Other error types are ignored here.
        if (somServerErrorType == SomServerErrorType.YOU_DONT_HAVE_CONFIRMED_POINTS) {
            dismiss();
        }
    }
}
