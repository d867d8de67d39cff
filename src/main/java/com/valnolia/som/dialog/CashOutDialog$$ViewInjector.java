/*
 * Binds CashOutDialog's three input fields to their views by id. It wires both the send and cancel
 * buttons to the dialog's single onClick, which tells them apart by view id. reset clears only the
 * field references; the click listeners stay on the views.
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
public class CashOutDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CashOutDialog target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent from the source, so
    // every view named here must be in the layout.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'phoneEditText'");
    target.phoneEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_password, "field 'passwordEditText'");
    target.passwordEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_purse, "field 'purseEditText'");
    target.purseEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_send, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(CashOutDialog target) {
    target.phoneEditText = null;
    target.passwordEditText = null;
    target.purseEditText = null;
  }
}
