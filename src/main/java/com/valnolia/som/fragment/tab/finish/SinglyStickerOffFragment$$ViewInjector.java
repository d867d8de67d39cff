/*
 * Wires SinglyStickerOffFragment to its inflated layout through the ButterKnife Finder. It assigns
 * the distance and points text views and puts click listeners on the four photo views, each
 * forwarding to the fragment's onClick. The send button calls uploadPhotoUnstick. The four photo
 * views are then gathered into one array. reset only nulls the assigned fields and leaves the
 * listeners on the views.
 */
package com.valnolia.som.fragment.tab.finish;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnolia.som.R;

public class SinglyStickerOffFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.valnolia.som.fragment.tab.finish.SinglyStickerOffFragment target, Object source) {
    View view;
    // The description string names the field or method in the error findRequiredView raises when
    // the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.tvDistance, "field 'tvDistance'");
    target.tvDistance = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvPoints, "field 'tvPoints'");
    target.tvPoints = (TextView) view;
    // All four photo views share one listener shape, so the fragment tells them apart by the
    // clicked view's id.
    view = finder.findRequiredView(source, R.id.iv_photo1, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_photo2, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_photo3, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_photo_speedometer, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The send button's listener drops the clicked view, because uploadPhotoUnstick takes no
    // arguments.
    view = finder.findRequiredView(source, R.id.btnSent, "method 'uploadPhotoUnstick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.uploadPhotoUnstick();
        }
      });
    // Array order is photo1, photo2, photo3, speedometer, which is the index the fragment uses for
    // positionPhoto and photoFiles.
    target.photoImageViews = ButterKnife.Finder.arrayOf((ImageView) finder.findRequiredView(source, R.id.iv_photo1, "photoImageViews"), (ImageView) finder.findRequiredView(source, R.id.iv_photo2, "photoImageViews"), (ImageView) finder.findRequiredView(source, R.id.iv_photo3, "photoImageViews"), (ImageView) finder.findRequiredView(source, R.id.iv_photo_speedometer, "photoImageViews"));
  }

  /**
   * Clears only the view fields set by inject; listeners stay attached to the views.
   */
  public static void reset(com.valnolia.som.fragment.tab.finish.SinglyStickerOffFragment target) {
    target.tvDistance = null;
    target.tvPoints = null;
    target.photoImageViews = null;
  }
}
