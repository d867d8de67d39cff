/*
 * Binds UserHistoryDetailActivity's campaign info view and toolbar from the given source, casting
 * each to its field type. reset sets both fields back to null, so the activity no longer holds
 * those views.
 */
package com.valnolia.som.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.valnolia.som.R;
import com.valnolia.som.view.CurrentCampaignInfoView;

public class UserHistoryDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.valnolia.som.activity.UserHistoryDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v_current_campaign_info, "field 'mVCurrentCampaignInfo'");
    target.mVCurrentCampaignInfo = (CurrentCampaignInfoView) view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
  }

  public static void reset(com.valnolia.som.activity.UserHistoryDetailActivity target) {
    target.mVCurrentCampaignInfo = null;
    target.toolbar = null;
  }
}
