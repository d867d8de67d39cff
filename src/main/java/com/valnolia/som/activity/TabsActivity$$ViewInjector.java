/*
 * Binds TabsActivity's tabHost field to the platform's android.R.id.tabhost view in the inflated
 * layout, and reset sets it back to null.
 */
package com.valnolia.som.activity;

import android.view.View;
import android.widget.TabHost;

import butterknife.ButterKnife;

public class TabsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, TabsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.tabhost, "field 'tabHost'");
    target.tabHost = (TabHost) view;
  }

  public static void reset(TabsActivity target) {
    target.tabHost = null;
  }
}
