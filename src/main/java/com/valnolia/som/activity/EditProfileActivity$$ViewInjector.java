/*
 * Binds EditProfileActivity's views and click handlers. inject looks up each id in source through
 * the finder, casts it to the field's type and stores it on target. It gives each clickable view a
 * listener that forwards to the single target.onClick, and that method tells the views apart by
 * id. The three photo views are looked up twice, once for their listeners and once to fill
 * photoImageViews. reset clears the view fields.
 */
package com.valnolia.som.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnolia.som.R;

public class EditProfileActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EditProfileActivity target, Object source) {
    View view;
    // findRequiredView fails for an id that is absent, and the quoted text names the field and
    // method the id was needed for.
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName' and method 'onClick'");
    target.etName = (EditText) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword' and method 'onClick'");
    target.etNewPassword = (EditText) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_brand, "field 'etBrand' and method 'onClick'");
    target.etBrand = (EditText) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_number_plate, "field 'etNumberPlate' and method 'onClick'");
    target.etNumberPlate = (EditText) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_year_release, "field 'etYearRelease' and method 'onClick'");
    target.etYearRelease = (EditText) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_color, "field 'etColor' and method 'onClick'");
    target.etColor = (EditText) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The three text views are only stored, and get no click listener.
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvBeforeReferral, "field 'tvBeforeReferral'");
    target.tvBeforeReferral = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvReferral, "field 'tvReferral'");
    target.tvReferral = (TextView) view;
    // The photo views get no single field here. They receive a click listener now and are stored
    // later, as entries of photoImageViews.
    view = finder.findRequiredView(source, R.id.iv_photo1, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_photo2, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_photo3, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The save button is needed only for its click, so no field keeps it.
    view = finder.findRequiredView(source, R.id.btnSave, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The array order sets the indices 0, 1 and 2, which match positionPhoto, photoFiles and the
    // image extras in the activity.
    target.photoImageViews = ButterKnife.Finder.arrayOf(
      (ImageView) finder.findRequiredView(source, R.id.iv_photo1, "photoImageViews"),
      (ImageView) finder.findRequiredView(source, R.id.iv_photo2, "photoImageViews"),
      (ImageView) finder.findRequiredView(source, R.id.iv_photo3, "photoImageViews")
    );
  }

  /**
   * Only the field references are set to null, and the click listeners set in inject stay on the
   * views.
   */
  public static void reset(EditProfileActivity target) {
    target.etName = null;
    target.etNewPassword = null;
    target.etBrand = null;
    target.etNumberPlate = null;
    target.etYearRelease = null;
    target.etColor = null;
    target.tvPhone = null;
    target.tvBeforeReferral = null;
    target.tvReferral = null;
    target.photoImageViews = null;
  }
}
