/*
 * Binds the four text views of WaitCallStickerOffFragment from the given source by id through the
 * ButterKnife Finder. Each view is required, so a layout lacking any of the ids fails at bind
 * time. reset nulls the same four fields.
 */
package com.valnolia.som.fragment.tab.finish;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnolia.som.R;

public class WaitCallStickerOffFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.valnolia.som.fragment.tab.finish.WaitCallStickerOffFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvDistance, "field 'tvDistance'");
    target.tvDistance = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvPoints, "field 'tvPoints'");
    target.tvPoints = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time_place, "field 'tvTimePlace'");
    target.tvTimePlace = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_weit_action, "field 'tvWeitAction'");
    target.tvWeitAction = (TextView) view;
  }

  /**
   * Only clears field references; the views themselves are left as they are.
   */
  public static void reset(com.valnolia.som.fragment.tab.finish.WaitCallStickerOffFragment target) {
    target.tvDistance = null;
    target.tvPoints = null;
    target.tvTimePlace = null;
    target.tvWeitAction = null;
  }
}
