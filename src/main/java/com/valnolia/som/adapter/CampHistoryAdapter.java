/*
 * Shows a list of campaign history archive entries, one CampHistoryListItem row each, reusing
 * recycled rows and refilling them with setData on every call.
 */
package com.valnolia.som.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valnolia.som.network.answer.UserHistoryAnswer;
import com.valnolia.som.view.CampHistoryListItem;

import java.util.List;

public class CampHistoryAdapter extends BaseAdapter {
    private Context context;
    private List<UserHistoryAnswer.Archive> objects;

    public CampHistoryAdapter(Context context, List<UserHistoryAnswer.Archive> objects) {
        this.context = context;
        this.objects = objects;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Object getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, whatever its position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CampHistoryListItem row;
        if (convertView == null) {
            row = new CampHistoryListItem(context);
        } else {
            // Recycled views are taken to be rows this adapter made, so the cast holds only while
            // the list shows nothing else.
            row = (CampHistoryListItem) convertView;
        }
        row.setData(objects.get(position));
        return row;
    }

}
