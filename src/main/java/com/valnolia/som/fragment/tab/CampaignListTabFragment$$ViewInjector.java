/*
 * Binds the campaign list view and the moderation status layout from the source into the fragment,
 * and forwards list item clicks to the fragment; reset clears both references.
 */
package com.valnolia.som.fragment.tab;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.valnolia.som.R;

public class CampaignListTabFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.valnolia.som.fragment.tab.CampaignListTabFragment target, Object source) {
    View view;
    // The description names the field and method bound here, so a missing view gives an error that
    // says which binding failed.
    view = finder.findRequiredView(source, R.id.lv_campaign, "field 'campaignListView' and method 'onCampaignItemClick'");
    target.campaignListView = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the clicked row view and its position are forwarded; the parent and row id are
          // dropped.
          target.onCampaignItemClick(p1, p2);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_moderation_status, "field 'moderationStatusLinearLayout'");
    target.moderationStatusLinearLayout = (LinearLayout) view;
  }

  /**
   * Clears both bound views so the fragment holds no stale view references.
   */
  public static void reset(com.valnolia.som.fragment.tab.CampaignListTabFragment target) {
    target.campaignListView = null;
    target.moderationStatusLinearLayout = null;
  }
}
