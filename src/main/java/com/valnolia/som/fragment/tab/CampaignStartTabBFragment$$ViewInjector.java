/*
 * ButterKnife view binder for CampaignStartTabBFragment. inject looks up each view by id in source
 * through the finder, casts it to the field's type and stores it. Clicks on the find-my-location
 * button and the play image are sent to target.onClick. findRequiredView fails when an id is
 * missing, and the quoted text names the field or method that needed it. reset nulls the nine view
 * fields so the fragment lets go of its views; it does not clear the click listeners.
 */
package com.valnolia.som.fragment.tab;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.valnolia.som.R;
import com.valnolia.som.view.ZoomControlView;

public class CampaignStartTabBFragment$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final CampaignStartTabBFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_statistical_panel, "field 'statisticalPanelLinearLayout'");
    target.statisticalPanelLinearLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_points, "field 'pointsTextView'");
    target.pointsTextView = (TextSwitcher) view;
    view = finder.findRequiredView(source, R.id.tv_kilometers, "field 'kilometersTextView'");
    target.kilometersTextView = (TextSwitcher) view;
    view = finder.findRequiredView(source, R.id.tv_tariff, "field 'tariffTextView'");
    target.tariffTextView = (TextSwitcher) view;
    view = finder.findRequiredView(source, R.id.fl_play, "field 'playFrameLayout'");
    target.playFrameLayout = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.ll_wait_location, "field 'waitLocationLinearLayout'");
    target.waitLocationLinearLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btn_find_my_location, "field 'findMyLocationButton' and method 'onClick'");
    target.findMyLocationButton = (ImageButton) view;
    // The anonymous listener captures target, which is why the parameter is final. Both listeners
    // forward to the same onClick, which branches on the clicked view's id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mapview, "field 'mapView'");
    target.mapView = (MapView) view;
    view = finder.findRequiredView(source, R.id.zoomControlView, "field 'zoomControlView'");
    target.zoomControlView = (ZoomControlView) view;
    // iv_play has no field on the fragment; it is looked up only to attach the click handler.
    view = finder.findRequiredView(source, R.id.iv_play, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(CampaignStartTabBFragment target) {
    target.statisticalPanelLinearLayout = null;
    target.pointsTextView = null;
    target.kilometersTextView = null;
    target.tariffTextView = null;
    target.playFrameLayout = null;
    target.waitLocationLinearLayout = null;
    target.findMyLocationButton = null;
    target.mapView = null;
    target.zoomControlView = null;
  }
}
