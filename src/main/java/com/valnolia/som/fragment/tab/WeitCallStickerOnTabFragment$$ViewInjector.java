/*
 * Binds the views of WeitCallStickerOnTabFragment. inject stores the name and action text views in
 * the fragment's fields and sends taps on both the subscribe button and the details image to the
 * same onClick, which tells them apart by view id. reset clears only the two fields.
 */
package com.valnolia.som.fragment.tab;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnolia.som.R;
import com.valnolia.som.view.base.RobotoTextView;

public class WeitCallStickerOnTabFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.valnolia.som.fragment.tab.WeitCallStickerOnTabFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'nameTextView'");
    target.nameTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_weit_action, "field 'weitActionTextView'");
    // The view is cast straight to RobotoTextView, so the layout must use that class for this id
    // or the cast throws ClassCastException.
    target.weitActionTextView = (RobotoTextView) view;
    view = finder.findRequiredView(source, R.id.btn_subscribe, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_details, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(com.valnolia.som.fragment.tab.WeitCallStickerOnTabFragment target) {
    target.nameTextView = null;
    target.weitActionTextView = null;
  }
}
