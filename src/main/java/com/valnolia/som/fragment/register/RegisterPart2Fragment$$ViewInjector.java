/*
 * Binds RegisterPart2Fragment's SMS code field and two layout fields, and routes both the next and
 * the resend button to the one onClick, which tells them apart by view id; reset clears the three
 * fields.
 */
package com.valnolia.som.fragment.register;

import android.view.View;

import butterknife.ButterKnife;

import com.valnolia.som.R;

public class RegisterPart2Fragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RegisterPart2Fragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_sms_code, "field 'smsCodeEditText'");
    target.smsCodeEditText = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.ll_send_sms, "field 'llSendSms'");
    // The ll_send_sms view is cast to TextView to match the fragment's field; a different view
    // class in the layout would fail this cast.
    target.llSendSms = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_sms_code, "field 'llSmsCode'");
    target.llSmsCode = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btn_next_register, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_resend_sms_code, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(RegisterPart2Fragment target) {
    target.smsCodeEditText = null;
    target.llSendSms = null;
    target.llSmsCode = null;
  }
}
