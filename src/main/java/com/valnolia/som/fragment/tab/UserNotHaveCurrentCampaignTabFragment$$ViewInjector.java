/*
 * Binds the moderation status container of UserNotHaveCurrentCampaignTabFragment into its field.
 * inject also sends taps on the no-current-campaign button to the fragment's onClick, and reset
 * drops the stored field again.
 */
package com.valnolia.som.fragment.tab;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.valnolia.som.R;

public class UserNotHaveCurrentCampaignTabFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.valnolia.som.fragment.tab.UserNotHaveCurrentCampaignTabFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_moderation_status, "field 'moderationStatusLinearLayout'");
    target.moderationStatusLinearLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btn_no_current_campaign, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(com.valnolia.som.fragment.tab.UserNotHaveCurrentCampaignTabFragment target) {
    // Only the field is cleared here; the button keeps its listener, which still calls into the
    // target.
    target.moderationStatusLinearLayout = null;
  }
}
