/*
 * Generated binding code for ConfirmResetPasswordFragDialog: it looks up the three password fields
 * in the inflated view and hooks both buttons to one click handler. The dialog calls inject after
 * inflating, and calls reset when it is destroyed.
 */
package com.valnolia.som.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.valnolia.som.R;

public class ConfirmResetPasswordFragDialog$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so a missing id fails here and names the field or
   * method in the message.
   */
  public static void inject(ButterKnife.Finder finder, final com.valnolia.som.dialog.ConfirmResetPasswordFragDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword'");
    target.etNewPassword = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.et_confirm, "field 'etConfirm'");
    target.etConfirm = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.et_old_password, "field 'etOldPassword'");
    target.etOldPassword = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.btn_send, "method 'asseptNewPassword'");
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View p0
      ) {
        target.asseptNewPassword(p0);
      }
    });
    // The cancel button gets the same handler as send, which tells the two apart by view id.
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'asseptNewPassword'");
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View p0
      ) {
        target.asseptNewPassword(p0);
      }
    });
  }
  /**
   * Only the three field references are cleared; the click listeners stay on the views.
   */
  public static void reset(com.valnolia.som.dialog.ConfirmResetPasswordFragDialog target) {
    target.etNewPassword = null;
    target.etConfirm = null;
    target.etOldPassword = null;
  }
}
