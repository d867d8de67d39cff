/*
 * Binds the name text view of UserReadyToStartCampaignTabFragment: inject finds the required view
 * by id and stores it in the fragment, and reset sets the field back to null.
 */
package com.valnolia.som.fragment.tab;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnolia.som.R;

public class UserReadyToStartCampaignTabFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.valnolia.som.fragment.tab.UserReadyToStartCampaignTabFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'nameTextView'");
    target.nameTextView = (TextView) view;
  }

  public static void reset(com.valnolia.som.fragment.tab.UserReadyToStartCampaignTabFragment target) {
    target.nameTextView = null;
  }
}
