/*
 * Connects ProfileTabFragment's views and click handlers to an inflated layout. inject looks up
 * each id in the source through the finder, stores five of the views in the fragment's fields, and
 * sets listeners that call the fragment's handlers. reset sets those five fields back to null so
 * the fragment no longer holds the views.
 */
package com.valnolia.som.fragment.tab;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.valnolia.som.R;

public class ProfileTabFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProfileTabFragment target, Object source) {
    View view;
    // findRequiredView fails if the id is missing, and the last argument only names the field and
    // method in that error.
    view = finder.findRequiredView(source, R.id.rlRippleHistory, "field 'rlRippleHistory' and method 'goToCompanyHistory'");
    target.rlRippleHistory = (RippleView) view;
    // The listener captures target, which is why the parameter is final, and it passes the clicked
    // view on to the handler.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.goToCompanyHistory(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlRippleEdit, "field 'rlRippleEdit' and method 'goToProfileEditor'");
    target.rlRippleEdit = (RippleView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.goToProfileEditor(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.scNotify, "field 'scNotify'");
    target.scNotify = (SwitchCompat) view;
    view = finder.findRequiredView(source, R.id.tvAcceptedPoints, "field 'tvAcceptedPoints'");
    target.tvAcceptedPoints = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvAffPoints, "field 'tvAffPoints'");
    target.tvAffPoints = (TextView) view;
    // rlNotify, rlRippleLogout and rv_cash_out only get a listener and no field, so reset has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rlNotify, "method 'setNotificationStatus'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.setNotificationStatus();
        }
      });
    view = finder.findRequiredView(source, R.id.rlRippleLogout, "method 'buildAlertMessageRemoveAccount'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.buildAlertMessageRemoveAccount();
        }
      });
    view = finder.findRequiredView(source, R.id.rv_cash_out, "method 'showCashOutDialog'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.showCashOutDialog();
        }
      });
  }

  /**
   * Only the view fields are cleared; the listeners set on the views stay attached.
   */
  public static void reset(ProfileTabFragment target) {
    target.rlRippleHistory = null;
    target.rlRippleEdit = null;
    target.scNotify = null;
    target.tvAcceptedPoints = null;
    target.tvAffPoints = null;
  }
}
