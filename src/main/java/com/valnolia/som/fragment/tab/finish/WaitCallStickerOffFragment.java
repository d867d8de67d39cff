/*
 * Shows a waiting screen with points and kilometres from Statistics, each rounded by
 * Utils.roundTo0. The action line is always set to the txt_tv_weit_call_sticker text.
 */
package com.valnolia.som.fragment.tab.finish;

import android.widget.TextView;

import butterknife.InjectView;

import com.valnolia.som.R;
import com.valnolia.som.Utils;
import com.valnolia.som.background.statistics.Statistics;
import com.valnolia.som.fragment.tab.EmptyTabFragment;

public class WaitCallStickerOffFragment extends EmptyTabFragment {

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
        // tvTimePlace is bound but never written here, so it keeps whatever text the layout gives
        // it.
        tvWeitAction.setText(getString(R.string.txt_tv_weit_call_sticker));
    }
}
