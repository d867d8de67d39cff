/*
 * Binds the campaign info activity's views by id into its fields. Clicks on the two subscribe
 * controls and on the map label all go to the activity's single onClick handler, which then
 * branches on the clicked view's id. inject must run against the inflated layout before any field
 * is read, and reset clears the field references afterwards.
 */
package com.valnolia.som.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnolia.som.R;
import com.valnolia.som.view.base.ScrollViewWithScrollListener;

public class CampaignInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CampaignInfoActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field or method for that error message.
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'logoImageView'");
    target.logoImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_description, "field 'descriptionTextView'");
    target.descriptionTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_start_date, "field 'startDateTextView'");
    target.startDateTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_stop_date, "field 'stopDateTextView'");
    target.stopDateTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_free_slots, "field 'freeSlotsTextView'");
    target.freeSlotsTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_slots, "field 'slotsTextView'");
    target.slotsTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'nameTextView'");
    target.nameTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_sticker, "field 'stickerImageView'");
    target.stickerImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.btn_subscribe, "field 'subscribeButton' and method 'onClick'");
    target.subscribeButton = (Button) view;
    // Each listener passes the clicked view on unchanged, so target.onClick can tell the controls
    // apart by id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_subscribe_round, "field 'subscribeRoundButton' and method 'onClick'");
    target.subscribeRoundButton = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sv_info, "field 'infoScrollViewWithScrollListener'");
    target.infoScrollViewWithScrollListener = (ScrollViewWithScrollListener) view;
    // The map label is bound only for its click, and no field holds it, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.tv_on_map, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls only the eleven bound fields; the click listeners set in inject stay attached to their
   * views.
   */
  public static void reset(CampaignInfoActivity target) {
    target.logoImageView = null;
    target.descriptionTextView = null;
    target.startDateTextView = null;
    target.stopDateTextView = null;
    target.freeSlotsTextView = null;
    target.slotsTextView = null;
    target.nameTextView = null;
    target.stickerImageView = null;
    target.subscribeButton = null;
    target.subscribeRoundButton = null;
    target.infoScrollViewWithScrollListener = null;
  }
}
