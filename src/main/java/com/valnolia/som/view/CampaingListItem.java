/*
 * List row for one CampaignEntity, built from the listitem_campaing layout that getLayoutRes
 * supplies to the base class. setData fills the name, the start and stop dates formatted by
 * SomDateFormat and the free slot count, and starts an asynchronous Picasso load of the logo;
 * getLogoImageView lets callers reach that image view.
 */
package com.valnolia.som.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.valnolia.som.CampaignEntity;
import com.valnolia.som.R;
import com.valnolia.som.SomDateFormat;
import com.valnolia.som.view.base.SomBaseListItem;
import com.squareup.picasso.Picasso;

import hugo.weaving.DebugLog;

public class CampaingListItem extends SomBaseListItem<CampaignEntity> {

    @InjectView(R.id.iv_logo)
    protected ImageView logoImageView;
    @InjectView(R.id.tv_start_date)
    protected TextView startDateTextView;
    @InjectView(R.id.tv_stop_date)
    protected TextView stopDateTextView;
    @InjectView(R.id.tv_count_free_slots)
    protected TextView countFreeSlotsTextView;
    @InjectView(R.id.tv_name)
    protected TextView nameTextView;

    public CampaingListItem(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.listitem_campaing;
    }

    @Override
    @DebugLog
    public void setData(CampaignEntity data) {
        nameTextView.setText(data.getName());
        Picasso.with(getContext()).load(data.getLogoUrl()).into(logoImageView);
        startDateTextView.setText(SomDateFormat.format(data.getStartDate()));
        stopDateTextView.setText(SomDateFormat.format(data.getStopDate()));
        // getFreeSlots must not return null here, because toString is called on its result
        // directly.
        countFreeSlotsTextView.setText(data.getFreeSlots().toString());
    }

    public ImageView getLogoImageView() {
        return logoImageView;
    }

}
