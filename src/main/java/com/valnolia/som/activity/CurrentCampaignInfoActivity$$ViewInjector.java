/*
 * Binds CurrentCampaignInfoActivity's scroll view and linear layout by id into its fields and
 * casts each to its widget type. reset sets both fields back to null.
 */
package com.valnolia.som.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valnolia.som.R;

public class CurrentCampaignInfoActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.valnolia.som.activity.CurrentCampaignInfoActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
        target.scroll = (android.widget.ScrollView) view;
        view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
        target.layout = (android.widget.LinearLayout) view;
    }

    /**
     * Clears only the fields. The views themselves are left untouched.
     */
    public static void reset(com.valnolia.som.activity.CurrentCampaignInfoActivity target) {
        target.scroll = null;
        target.layout = null;
    }
}
