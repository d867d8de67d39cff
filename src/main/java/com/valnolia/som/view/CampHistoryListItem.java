/*
 * List row that shows one archived campaign from the user's history: name, distance, points and a
 * logo image. The injected views come from the listitem_history layout named by getLayoutRes, and
 * setData fills them.
 */
package com.valnolia.som.view;

import android.content.Context;
import android.widget.ImageView;

import butterknife.InjectView;

import com.valnolia.som.R;
import com.valnolia.som.network.answer.UserHistoryAnswer;
import com.valnolia.som.view.base.RobotoTextView;
import com.valnolia.som.view.base.SomBaseListItem;
import com.squareup.picasso.Picasso;

public class CampHistoryListItem extends SomBaseListItem<UserHistoryAnswer.Archive> {

    @InjectView(R.id.tv_name)
    RobotoTextView tvName;
    @InjectView(R.id.iv_logo)
    ImageView ivLogo;
    @InjectView(R.id.tv_tv_mileage)
    RobotoTextView tvMileage;
    @InjectView(R.id.tv_points)
    RobotoTextView tvPoints;


    public CampHistoryListItem(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.listitem_history;
    }

    @Override
    public void setData(UserHistoryAnswer.Archive archive) {
        tvName.setText(archive.getName());
        tvMileage.setText(archive.getDistance());
        tvPoints.setText(archive.getPoints());
        ivLogo.getParent();
        // Picasso fetches the image from the archive's URL and sets it into the logo view once
        // loaded, so the row is shown without waiting for it.
        Picasso.with(context).load(archive.getImg_url())
                .into(ivLogo);
    }

    public ImageView getIvLogo() {
        return ivLogo;
    }

}
