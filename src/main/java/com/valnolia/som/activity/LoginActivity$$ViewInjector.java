/*
 * Binds LoginActivity's phone and password fields to their layout views and routes clicks on the
 * login, register and reset-password buttons to the activity's single onClick handler, which then
 * switches on the view id. inject must run after the layout is inflated. reset clears only the two
 * field references and leaves the click listeners attached to the views.
 */
package com.valnolia.som.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.valnolia.som.R;

public class LoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when an id is missing from the layout, and
    // the description string names the field or method in that error.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'phoneEditText'");
    target.phoneEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_password, "field 'passwordEditText'");
    target.passwordEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register, "method 'onClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_reset_password, "method 'onClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  public static void reset(LoginActivity target) {
    target.phoneEditText = null;
    target.passwordEditText = null;
  }
}
