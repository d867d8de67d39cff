/*
 * Binds and clears TarificationsActivity's single view field: inject finds the required text view
 * by id in the given source and casts it into the target's field, and reset sets that field back
 * to null.
 */
package com.valnolia.som.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valnolia.som.R;
import com.valnolia.som.view.base.RobotoTextView;

public class TarificationsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.valnolia.som.activity.TarificationsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_car_tarifications, "field 'carTarificationsTextView'");
    target.carTarificationsTextView = (RobotoTextView) view;
  }

  public static void reset(com.valnolia.som.activity.TarificationsActivity target) {
    target.carTarificationsTextView = null;
  }
}
