/*
 * Binds UserHistoryActivity's list, car layout and toolbar fields from the given source, and sends
 * list item clicks to the activity's openDetailScreen; reset sets all three fields back to null.
 */
package com.valnolia.som.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.valnolia.som.R;

public class UserHistoryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.valnolia.som.activity.UserHistoryActivity target, Object source) {
    View view;
    // The description string names the field and method in the error raised if the id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.lvCampUserHistory, "field 'lvCampUserHistory' and method 'openDetailScreen'");
    target.lvCampUserHistory = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the clicked row view and its position are passed on; the parent and row id are
          // dropped.
          target.openDetailScreen(p1, p2);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_car, "field 'carLinearLayout'");
    target.carLinearLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
  }

  public static void reset(com.valnolia.som.activity.UserHistoryActivity target) {
    target.lvCampUserHistory = null;
    target.carLinearLayout = null;
    target.toolbar = null;
  }
}
