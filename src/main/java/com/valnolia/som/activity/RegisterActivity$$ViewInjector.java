/*
 * Binds RegisterActivity's indicatorImageView to the iv_indicator view, and reset clears that
 * reference again.
 */
package com.valnolia.som.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.valnolia.som.R;

public class RegisterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, RegisterActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_indicator, "field 'indicatorImageView'");
    target.indicatorImageView = (ImageView) view;
  }

  public static void reset(RegisterActivity target) {
    target.indicatorImageView = null;
  }
}
