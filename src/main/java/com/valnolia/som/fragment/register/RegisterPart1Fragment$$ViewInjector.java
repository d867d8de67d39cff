/*
 * Binds the views of RegisterPart1Fragment. inject looks up each required id in the source, casts
 * it onto the matching fragment field and routes the next button's clicks to the fragment's
 * onClick; reset clears the ten view fields again.
 */
package com.valnolia.som.fragment.register;

import android.view.View;

import butterknife.ButterKnife;

import com.valnolia.som.R;

public class RegisterPart1Fragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RegisterPart1Fragment target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent from the source, so
    // the layout must contain all eleven ids used here.
    view = finder.findRequiredView(source, R.id.et_referral_phone, "field 'referralEditText'");
    target.referralEditText = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'nameEditText'");
    target.nameEditText = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.et_password, "field 'passwordEditText'");
    target.passwordEditText = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.et_confirm_password, "field 'confirmPasswordEditText'");
    target.confirmPasswordEditText = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'phoneEditText'");
    target.phoneEditText = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.ll_referral_phone, "field 'llReferralPhone'");
    target.llReferralPhone = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_name, "field 'llName'");
    target.llName = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_password, "field 'llPassword'");
    target.llPassword = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_confirm_password, "field 'llConfirmPassword'");
    target.llConfirmPassword = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_phone, "field 'llPhone'");
    target.llPhone = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btn_next_register, "method 'onClick'");
    // The listener holds the final target, so each click reaches the injected fragment and passes
    // along the clicked view for its id switch.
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

  /**
   * Only the field references are nulled; the click listener on the button stays in place.
   */
  public static void reset(RegisterPart1Fragment target) {
    target.referralEditText = null;
    target.nameEditText = null;
    target.passwordEditText = null;
    target.confirmPasswordEditText = null;
    target.phoneEditText = null;
    target.llReferralPhone = null;
    target.llName = null;
    target.llPassword = null;
    target.llConfirmPassword = null;
    target.llPhone = null;
  }
}
