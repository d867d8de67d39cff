/*
 * Composite view that inflates the fragment_reconcile_sticer_off layout into itself and uses
 * ButterKnife to bind two text labels, a SmoothProgressBar and a SomButton. The code and XML
 * constructors both run init, and the binding must come after the inflate so the ids exist among
 * this view's children.
 */
package com.valnolia.som.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valnolia.som.R;
import com.valnolia.som.view.base.RobotoTextView;
import com.valnolia.som.view.base.SomButton;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class WaiteCallBeforStickerOffView extends LinearLayout {


    @InjectView(R.id.tv_weit_action)
    protected RobotoTextView tvWeitAction;

    @InjectView(R.id.tv_time_place)
    protected RobotoTextView tvTimePlace;

    @InjectView(R.id.pocket)
    protected SmoothProgressBar pocket;

    /**
     * Package-private, unlike the protected fields above, so subclasses in other packages cannot
     * reach it.
     */
    @InjectView(R.id.btn_subscribe)
    SomButton btnSubscribe;


    public WaiteCallBeforStickerOffView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WaiteCallBeforStickerOffView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.fragment_reconcile_sticer_off, this);
        ButterKnife.inject(this);

    }
}
