/*
 * Binds campaign entities from a lazily loaded greenDAO list to CampaingListItem rows; the parent
 * adapter does all the list handling.
 */
package com.valnolia.som.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valnolia.som.CampaignEntity;
import com.valnolia.som.view.CampaingListItem;

public class CampaignLazyListAdapter extends LazyListAdapter<CampaignEntity> {

    public CampaignLazyListAdapter(Context context) {
        // Starts with no list, so getCount is 0 until setLazyList supplies one.
        super(context, null);
    }

    @Override
    public View newView(Context context, CampaignEntity obj, ViewGroup parent) {
        return new CampaingListItem(context);
    }

    @Override
    public void bindView(View view, Context context, CampaignEntity obj) {
        CampaingListItem row = (CampaingListItem) view;
        row.setData(obj);
    }

}
