/*
 * Base adapter that shows a greenDAO LazyList, leaving row creation to newView and row filling to
 * bindView. getView and getDropDownView reuse a recycled view when given one and rebind it every
 * time. While the list is null the adapter reports no rows; setLazyList swaps the list and tells
 * the widget to refresh.
 */
package com.valnolia.som.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import de.greenrobot.dao.query.LazyList;

public abstract class LazyListAdapter<Entity> extends BaseAdapter {
    /**
     * Mirrors lazyList != null; the constructor and setLazyList set both together.
     */
    protected boolean dataValid;
    protected LazyList<Entity> lazyList;
    protected Context context;

    public LazyListAdapter(Context context, LazyList<Entity> lazyList) {
        this.lazyList = lazyList;
        dataValid = lazyList != null;
        this.context = context;
    }

    public void setLazyList(LazyList<Entity> lazyList) {
        this.lazyList = lazyList;
        dataValid = lazyList != null;
        // Tells the attached view to redraw from the new list, or to show nothing when the list is
        // null.
        notifyDataSetChanged();
    }

    public LazyList<Entity> getLazyList(){
        return lazyList;
    }


    @Override
    public int getCount() {
        return dataValid && lazyList != null ? lazyList.size() : 0;
    }

    @Override
    public Entity getItem(int position) {
        return dataValid && lazyList != null ? lazyList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position when the item there is non-null, else 0: position 3 holding an
        // entity gives 3, while a null entry or no list gives 0.
        Entity item;
        long result = 0;
        if (dataValid && lazyList != null) {
            item = lazyList.get(position);
            if (item != null) {
                result = position;
            }
        }
        return result;
    }


    @Override
    public boolean hasStableIds() {
        // Ids are positions, which a new list gives to other items.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)  {
        View view;

        // getCount returns 0 without a list, so the widget should not ask for a view then; a call
        // anyway is treated as a state error.
        if (!dataValid) {
            throw new IllegalStateException("this should only be called when lazylist is populated");
        }

        Entity entity = lazyList.get(position);

        if (entity == null) {
            throw new IllegalStateException("Item at position " + position + " is null");
        }

        if (convertView == null) {
            view = newView(context, entity, parent);
        } else {
            view = convertView;
        }

        bindView(view, context, entity);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view;
        Entity entity;
        if (dataValid) {
            entity = lazyList.get(position);

            if (convertView == null) {
                view = newDropDownView(context, entity, parent);
            } else {
                view = convertView;
            }

            bindView(view, context, entity);
        } else {
            // With no list a null view is returned instead of throwing, unlike getView.
            view = null;
        }
        return view;
    }

    /**
     * By default drop-down rows use the same view as normal rows; override this for a different
     * look.
     */
    public View newDropDownView(Context context, Entity entity, ViewGroup parent) {
        return newView(context, entity, parent);
    }

    public abstract View newView(Context context, Entity entity, ViewGroup parent);

    public abstract void bindView(View view, Context context, Entity entity);

}
