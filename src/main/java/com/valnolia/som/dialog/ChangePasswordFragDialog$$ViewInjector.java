/*
 * Binds ChangePasswordFragDialog's new, confirm and old password fields by id. It sets the cancel
 * button to call closeDialog and the send button to call asseptNewPassword. reset nulls the three
 * fields and leaves the listeners on the views.
 */
package com.valnolia.som.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.valnolia.som.R;

/**
 * A class responsible for injecting views into a given target according to the
 * {@link butterknife.OnClick} and {@link butterknife.InjectView} annotations. Intended for internal
 * use only.
 */
public class ChangePasswordFragDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChangePasswordFragDialog target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing, so the layout must
    // hold all five views.
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword'");
    target.etNewPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_confirm, "field 'etConfirm'");
    target.etConfirm = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_old_password, "field 'etOldPassword'");
    target.etOldPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'closeDialog'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.closeDialog();
        }
      });
    // The send listener ignores the clicked view, because the target method takes no argument.
    view = finder.findRequiredView(source, R.id.btn_send, "method 'asseptNewPassword'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.asseptNewPassword();
        }
      });
  }

  public static void reset(ChangePasswordFragDialog target) {
    target.etNewPassword = null;
    target.etConfirm = null;
    target.etOldPassword = null;
  }
}
