package com.valnolia.som.view.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

/**
 * Base abstract class for custom list item view
 *
 * @param <Data> Custom data type
 */
public abstract class SomBaseListItem<Data> extends LinearLayout {

    protected Context context;
    /**
     * Each item inflates with the inflater of its own context.
     */
    private LayoutInflater inflater;

    public SomBaseListItem(Context context) {
        super(context);
        this.context = context;
        // getLayoutRes runs inside the base constructor, before subclass fields are initialised.
        // Overrides must return a constant and not depend on subclass state.
        View view = getInflater(context).inflate(getLayoutRes(), this, true);
        // With attachToRoot true, inflate returns this view, so the subclass's annotated fields
        // are bound here.
        ButterKnife.inject(view);
    }

    protected LayoutInflater getInflater(Context context) {
        if (inflater == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        return inflater;
    }

    /**
     * Return list item layout resource
     *
     * @return layout resource
     */
    @LayoutRes
    protected abstract int getLayoutRes();

    /**
     * Set list item data
     *
     * @param data item data
     */
    public abstract void setData(Data data);

}
