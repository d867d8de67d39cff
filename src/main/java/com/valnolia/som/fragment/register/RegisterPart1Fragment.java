/*
 * First registration step: collects phone, name, password, confirmation and an optional referral
 * number, validates them in a fixed order and, when all pass, sends them to the server. Each check
 * reads one field, shows a toast and returns null on failure, so the first failing field stops the
 * chain with one message. The next button or the keyboard Go action on the referral field starts
 * it. The answer closes the progress dialog, posts PART_2 on the bus and stores the returned user
 * id in RegisterActivity.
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

import com.valnolia.som.PhoneNumberTextWatcher;
import com.valnolia.som.R;
import com.valnolia.som.UserEntity;
import com.valnolia.som.activity.RegisterActivity;
import com.valnolia.som.network.answer.RegisterPart1Answer;
import com.valnolia.som.network.request.RegisterPart1Request;
import com.valnolia.som.otto.BusProvider;

import hugo.weaving.DebugLog;

public class RegisterPart1Fragment extends RegisterBaseFragment implements TextView.OnEditorActionListener {

    /**
     * Counted on the digits-only string, so spaces, brackets or a plus sign in the field are not
     * counted.
     */
    private static final int LENGTH_PHONE_NUMBER = 13;
    private static final int MIN_LENGTH_PASSWORD = 5;

    @InjectView(R.id.et_referral_phone) protected EditText referralEditText;
    @InjectView(R.id.et_name) protected EditText nameEditText;
    @InjectView(R.id.et_password) protected EditText passwordEditText;
    @InjectView(R.id.et_confirm_password) protected EditText confirmPasswordEditText;
    @InjectView(R.id.et_phone) protected EditText phoneEditText;

    @InjectView(R.id.ll_referral_phone) LinearLayout llReferralPhone;
    @InjectView(R.id.ll_name) LinearLayout llName;
    @InjectView(R.id.ll_password) LinearLayout llPassword;
    @InjectView(R.id.ll_confirm_password) LinearLayout llConfirmPassword;
    @InjectView(R.id.ll_phone) LinearLayout llPhone;

    public static RegisterPart1Fragment newInstance() {
        return new RegisterPart1Fragment();
    }

    @Override
    public int getViewRes() {
        return R.layout.fragment_register_part1;
    }

    @Override
    public void afterCreateView() {

        // Both phone fields get the same watcher; the validators strip non-digit characters again
        // before checking lengths.
        referralEditText.addTextChangedListener(new PhoneNumberTextWatcher(referralEditText));
        phoneEditText.addTextChangedListener(new PhoneNumberTextWatcher(phoneEditText));

        // Only the referral field can start submission from the keyboard.
        referralEditText.setOnEditorActionListener(this);

        startElementsAnimation(llReferralPhone, llName, llPassword, llConfirmPassword, llPhone);
    }

    @OnClick(R.id.btn_next_register) protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next_register:
                getDataForRegisterPart1();
                break;
        }
    }

    private void getDataForRegisterPart1() {
        String phone = checkPhoneEditText();
        if (phone != null) {
            String name = checkNameEditText();
            if (name != null) {
                String password = checkPasswordEditText();
                if (password != null) {
                    ((RegisterActivity) getSomBaseActivity()).setUserLogin(phone);
                    ((RegisterActivity) getSomBaseActivity()).setUserPassword(password);

                    // Login and password are already stored in the activity here, even if the
                    // confirmation or referral check below then fails.
                    if (checkConfirmPasswordEditText(password) != null) {
                        String referral = checkReferralEditText();
                        if (referral != null) {

                            // Server request RegisterPart1
                            getSomBaseActivity().showProgressDialog();
                            // The dialog shown above is dismissed in finishRegisterPart1Request.
                            RegisterPart1Request.startRequest(referral, name, phone, password,answer ->
                                            this.finishRegisterPart1Request(answer),
                                            getSomBaseActivity());
                        }
                    }
                }
            }
        }
    }

    /**
     * An empty confirmation gets its own message before the exact comparison with the accepted
     * password.
     */
    private String checkConfirmPasswordEditText(String password) {
        String confirmPassword = confirmPasswordEditText.getText().toString();
        if (confirmPassword.isEmpty()) {
            getSomBaseActivity().showToast(R.string.msg_empty_confirm_password);
            confirmPassword = null;
        } else if (!confirmPassword.equals(password)) {
            getSomBaseActivity().showToast(R.string.msg_incorrect_confirm_password);
            confirmPassword = null;
        }
        return confirmPassword;
    }

    private String checkPasswordEditText() {
        String password = passwordEditText.getText().toString();
        if (password.isEmpty()) {
            getSomBaseActivity().showToast(R.string.msg_empty_password);
            password = null;
        } else if (password.length() < MIN_LENGTH_PASSWORD) {
            getSomBaseActivity().showToast(R.string.msg_incorrect_password);
            password = null;
        }
        return password;
    }

    private String checkNameEditText() {
        String name = nameEditText.getText().toString();
        if (name.isEmpty()) {
            getSomBaseActivity().showToast(R.string.msg_empty_name);
            name = null;
        }
        return name;
    }

    private String checkPhoneEditText() {
        String phone = phoneEditText.getText().toString();
        // Keeps only digits and dots, so 13 digits typed with spaces and a plus sign pass, while
        // 12 digits fail with msg_incorrect_number.
        phone = phone.replaceAll("[^\\d.]", "");
        if (phone.isEmpty()) {
            getSomBaseActivity().showToast(R.string.msg_empty_number);
            phone = null;
        } else if (phone.length() != LENGTH_PHONE_NUMBER) {
            getSomBaseActivity().showToast(R.string.msg_incorrect_number);
            phone = null;
        }
        return phone;
    }

    private String checkReferralEditText() {
        String referral = referralEditText.getText().toString();
        referral = referral.replaceAll("[^\\d.]", "");
        // Empty or one-digit input passes unchanged, exactly two digits become an empty string,
        // and three or more must be exactly 13; for example, 12 digits give a toast and null,
        // which stops the request.
        if ((referral.length() > 2) && (referral.length() != LENGTH_PHONE_NUMBER)) {
            getSomBaseActivity().showToast(R.string.msg_incorrect_referral_number);
            referral = null;
        } else if (referral.length() == 2) {
            referral = "";
        }
        return referral;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_GO:
                getDataForRegisterPart1();
                break;
        }
        // Returning false leaves the action unconsumed, so the keyboard's default handling still
        // runs.
        return false;
    }

    @DebugLog
    public void finishRegisterPart1Request(RegisterPart1Answer answer) {
        getSomBaseActivity().dismissProgressDialog();
        // The event is posted before the user entity is set; RegisterPart2Fragment later reads
        // that entity's id for its requests.
        BusProvider.getInstance().post(RegisterActivity.RegisterEvent.PART_2);
        ((RegisterActivity) getSomBaseActivity()).setUserEntity(new UserEntity(answer.getUserId()));
    }
}
