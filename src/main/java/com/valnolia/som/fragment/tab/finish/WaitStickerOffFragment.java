/*
 * Shows a waiting screen with points and kilometres from Statistics. When the current user has a
 * time and place, it also shows that value together with the weit_unstick action text.
 */
package com.valnolia.som.fragment.tab.finish;

import android.widget.TextView;

import butterknife.InjectView;

import com.valnolia.som.R;
import com.valnolia.som.UserEntity;
import com.valnolia.som.Utils;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.background.statistics.Statistics;
import com.valnolia.som.fragment.tab.EmptyTabFragment;

public class WaitStickerOffFragment extends EmptyTabFragment {

    @InjectView(R.id.tvPoints)
    TextView tvPoints;

    @InjectView(R.id.tvDistance)
    TextView tvDistance;

    @InjectView(R.id.tv_time_place)
    TextView tvTimePlace;

    @InjectView(R.id.tv_weit_action)
    TextView tvWeitAction;

    @Override
    public int getViewRes() {
        return R.layout.fragment_reconcile_sticer_off;
    }

    @Override
    public void afterCreateView() {
        Statistics statistics = new Statistics();
        tvPoints.setText(String.valueOf(Utils.roundTo0(statistics.getPoints())));
        tvDistance.setText(String.valueOf(Utils.roundTo0(statistics.getKilometers())));

        // Assumes a current user is present; getTimePlace is called on the result without a null
        // check.
        UserEntity userEntity = SomApplication.getCurrentUser();
        String timePlace = userEntity.getTimePlace();
        // With no time and place set, both text views keep their layout text, and the action line
        // is not filled.
        if (timePlace != null) {
            tvTimePlace.setText(timePlace);
            tvWeitAction.setText(getString(R.string.weit_unstick));
        }
    }
}
