/*
 * Compound view that inflates view_current_campaign_info into itself, binds its child views with
 * ButterKnife and exposes them through getters so callers fill in logo, values, description and
 * details. When built from XML it also reads optional styleable attributes for the two titles and
 * for the text size of both value fields.
 */
package com.valnolia.som.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valnolia.som.R;
import com.valnolia.som.view.base.RobotoTextView;

public class CurrentCampaignInfoView extends LinearLayout {

    @InjectView(R.id.iv_logo)
    protected ImageView logoImageView;
    @InjectView(R.id.tv_start_date)
    protected TextView tvFirstValue;
    @InjectView(R.id.tv_stop_date)
    protected TextView tvSecondValue;
    @InjectView(R.id.tv_description)
    protected TextView descriptionTextView;
    @InjectView(R.id.fl_description)
    protected LinearLayout descriptionLinearLayout;
    @InjectView(R.id.v_details)
    protected View detailsView;
    @InjectView(R.id.iv_details)
    protected ImageView detailsImageView;
    @InjectView(R.id.firstTitle)
    protected RobotoTextView tvFirstTitle;
    @InjectView(R.id.secondTitle)
    protected RobotoTextView tvSecondTitle;
    @InjectView(R.id.v_bottomShadow)
    protected View bottomShadowView;

    public CurrentCampaignInfoView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Inflation runs before attribute handling because initCustomAttrs writes into the injected
     * views, which would still be null otherwise.
     */
    public CurrentCampaignInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        initCustomAttrs(context, attrs);
    }

    protected void initCustomAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CurrentCampaignInfoView);
        String firstTitle = null;
        String secondTitle = null;
        try {
            firstTitle = a.getString(R.styleable.CurrentCampaignInfoView_firstTitle);
            secondTitle = a.getString(R.styleable.CurrentCampaignInfoView_secondTitle);
            // -1 marks an absent attribute; any set dimension, converted to whole pixels, is
            // applied in pixel units to both value fields, so a size of 0 is applied as well.
            int unitsTextSize = a.getDimensionPixelSize(R.styleable.CurrentCampaignInfoView_unitsTextSize, -1);
            if (unitsTextSize > -1) {
                tvFirstValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitsTextSize);
                tvSecondValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitsTextSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            a.recycle();
        }
        // Both titles are set only when firstTitle was given: a secondTitle without a firstTitle
        // is ignored, and a firstTitle without a secondTitle passes null to the second title.
        if (firstTitle != null) {
            tvFirstTitle.setText(firstTitle);
            tvSecondTitle.setText(secondTitle);
        }
    }

    private void init(Context context) {
        inflate(context, R.layout.view_current_campaign_info, this);
        ButterKnife.inject(this);
    }

    public ImageView getLogoImageView() {
        return logoImageView;
    }

    public TextView getTvFirstValue() {
        return tvFirstValue;
    }

    public TextView getTvSecondValue() {
        return tvSecondValue;
    }

    public TextView getDescriptionTextView() {
        return descriptionTextView;
    }

    public LinearLayout getDescriptionLinearLayout() {
        return descriptionLinearLayout;
    }

    public View getDetailsView() {
        return detailsView;
    }

    public ImageView getDetailsImageView() {
        return detailsImageView;
    }

    public View getBottomShadowView() {
        return bottomShadowView;
    }
}
