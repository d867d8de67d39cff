/*
 * Ends a campaign on screen by showing its total points and kilometers, stopping the background
 * service if it is running, and uploading every stored intermediate statistics row. Two checkboxes
 * act as a pair of exclusive options for how the sticker comes off. The Remove button sends the
 * chosen option to the server, then posts the next tab state on the Otto bus according to that
 * choice.
 */
package com.valnolia.som.fragment.tab.finish;

import android.graphics.drawable.ColorDrawable;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.valnolia.som.IntermediateStatisticsEntity;
import com.valnolia.som.R;
import com.valnolia.som.Utils;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.background.BackgroundMonster;
import com.valnolia.som.background.BackgroundMonsterState;
import com.valnolia.som.background.statistics.Statistics;
import com.valnolia.som.fragment.tab.EmptyTabFragment;
import com.valnolia.som.network.answer.SomBaseAnswer;
import com.valnolia.som.network.request.ChooseUnstickRequest;
import com.valnolia.som.network.request.SendStatisticsRequest;
import com.valnolia.som.otto.BusProvider;
import com.valnolia.som.otto.object.CurrentTabFragmentEnum;
import com.valnolia.som.service.SomService;

import java.util.List;

public class CampaignFinishFragment extends EmptyTabFragment{

    @InjectView(R.id.cbAccept) CheckBox cbAccept;
    @InjectView(R.id.cbRemoveStic) CheckBox cbRemoveStic;
    @InjectView(R.id.tvDistance) TextView tvDistance;
    @InjectView(R.id.tvPoints) TextView tvPoints;

    @Override
    public int getViewRes() {
        return R.layout.fragment_campain_finish;
    }

    @Override
    public void afterCreateView() {
        getSomBaseActivity().getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.blue_light)));
        getSomBaseActivity().getSupportActionBar().setTitle(getResources().getString(R.string.campaign_finished));

        // Read once when the view is created, so the totals shown do not change while this screen
        // stays open.
        Statistics statistics = new Statistics();
        tvPoints.setText(String.valueOf(Utils.roundTo0(statistics.getPoints())));
        tvDistance.setText(String.valueOf(Utils.roundTo0(statistics.getKilometers())));

        //Stop background service if it is running
        BackgroundMonsterState backgroundMonsterState = BackgroundMonster.getInstance(getActivity()).getBackgroundMonsterState();
        // Both launched states mean the service is running, and any other state leaves it alone.
        if(backgroundMonsterState == BackgroundMonsterState.LAUNCHED || backgroundMonsterState == BackgroundMonsterState.LAUNCHED_WITHOUT_LOCATION) {
            SomService.stopService(getActivity());
        }

        //Send statistics to server
        List<IntermediateStatisticsEntity> intermediateStatisticsEntities =
                SomApplication.getGreenDao().getDaoSession().getIntermediateStatisticsEntityDao().loadAll();
        SendStatisticsRequest.startRequest(intermediateStatisticsEntities, new Response.Listener<SomBaseAnswer>() {
            @Override
            public void onResponse(SomBaseAnswer response) {
                //nothing to do with the answer
            }
        }, getSomBaseActivity());
    }

    /**
     * Makes the two boxes behave like radio buttons. Tapping an unchecked accept box checks it,
     * then sets the remove box to !true, which is false. Tapping it while already checked returns
     * early, so an option can never be cleared by tapping it again.
     */
    @OnClick(R.id.rlRippleAccept)
    public void acceptRemoveSticker() {
        if (!cbAccept.isChecked()) {
            cbAccept.setChecked(!cbAccept.isChecked());
        } else {
            return;
        }
        cbRemoveStic.setChecked(!cbAccept.isChecked());
    }

    /**
     * Mirror of acceptRemoveSticker with the roles of the two boxes swapped.
     */
    @OnClick(R.id.rlRemoveSticer)
    public void removeSticerFromYourself() {
        if (!cbRemoveStic.isChecked()) {
            cbRemoveStic.setChecked(!cbRemoveStic.isChecked());
        } else {
            return;
        }
        cbAccept.setChecked(!cbRemoveStic.isChecked());
    }

    @OnClick(R.id.btnRemove)
    public void removeSticker() {
        // Sends 2 when the accept box is checked and 1 otherwise, so with neither box ticked the
        // request carries 1. The answer handler reads the accept box again when the response
        // arrives. It picks WAIT_CALL_STICKER_OFF or LOADING_PHOTO_AFTER_FINISH_CAMPAIGN from the
        // box's state at that moment.
        ChooseUnstickRequest.startRequest(cbAccept.isChecked() ? 2 : 1, new Response.Listener<SomBaseAnswer>() {
            @Override
            public void onResponse(SomBaseAnswer response) {
                if (cbAccept.isChecked()) {
                    BusProvider.getInstance().post(CurrentTabFragmentEnum.WAIT_CALL_STICKER_OFF);
                } else {
                    BusProvider.getInstance().post(CurrentTabFragmentEnum.LOADING_PHOTO_AFTER_FINISH_CAMPAIGN);
                }
            }
        }, getSomBaseActivity());
    }


}
