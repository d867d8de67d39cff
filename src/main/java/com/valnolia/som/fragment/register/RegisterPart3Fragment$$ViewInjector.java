/*
 * Binds the fragment's layout views to its fields and wires its clicks. inject looks up each view
 * by id in source and casts it to the field's declared type. It sends the next button and the
 * three photo views to the fragment's single onClick, which branches on view id. reset clears the
 * view fields so the fragment stops holding views after they are gone.
 */
package com.valnolia.som.fragment.register;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnolia.som.R;

public class RegisterPart3Fragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RegisterPart3Fragment target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted name is used in that error. A
    // layout without any of these ids therefore fails here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.et_brand, "field 'modelCarlEditText'");
    target.modelCarlEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_number_plate, "field 'numberCarEditText'");
    target.numberCarEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_year_release, "field 'yearCarEditText'");
    target.yearCarEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_color, "field 'colorCarEditText'");
    target.colorCarEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.ll_brand, "field 'llBrand'");
    target.llBrand = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_number_plate, "field 'llNumberPlate'");
    target.llNumberPlate = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_year_release, "field 'llYearRelease'");
    target.llYearRelease = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_color, "field 'llColor'");
    target.llColor = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_photos, "field 'llPhotos'");
    // The view behind ll_photos is cast to TextView to match the field's type, so the layout must
    // give that id to a TextView or a subclass of it.
    target.llPhotos = (TextView) view;
    // The four listeners are the same: each passes the clicked view to target.onClick, which picks
    // the action from view.getId().
    view = finder.findRequiredView(source, R.id.btn_next_register, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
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
    // The array order fixes the photo index: iv_photo1 is element 0, iv_photo2 is element 1 and
    // iv_photo3 is element 2. The fragment uses these same indexes for positionPhoto and
    // photoFiles.
    target.photoImageViews = ButterKnife.Finder.arrayOf((ImageView) finder.findRequiredView(source, R.id.iv_photo1, "photoImageViews"), (ImageView) finder.findRequiredView(source, R.id.iv_photo2, "photoImageViews"), (ImageView) finder.findRequiredView(source, R.id.iv_photo3, "photoImageViews"));
  }

  /**
   * Only the fields are cleared. The click listeners set in inject stay on the views.
   */
  public static void reset(RegisterPart3Fragment target) {
    target.modelCarlEditText = null;
    target.numberCarEditText = null;
    target.yearCarEditText = null;
    target.colorCarEditText = null;
    target.llBrand = null;
    target.llNumberPlate = null;
    target.llYearRelease = null;
    target.llColor = null;
    target.llPhotos = null;
    target.photoImageViews = null;
  }
}
