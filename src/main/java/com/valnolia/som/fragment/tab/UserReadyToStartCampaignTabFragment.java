/*
 * Shows the campaign a user is ready to start, with an info entry in the menu. When the view is
 * built, the current user is loaded from the database and its campaign id is used to load the
 * campaign row. If that row exists, its name fills the title and the row is passed to a presenter
 * over the embedded campaign info view. The info action opens a campaign info screen for that
 * campaign's name.
 */
package com.valnolia.som.fragment.tab;

import android.graphics.drawable.ColorDrawable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.InjectView;

import com.valnolia.som.CampaignEntity;
import com.valnolia.som.R;
import com.valnolia.som.UserEntity;
import com.valnolia.som.activity.CurrentCampaignInfoActivity;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.presenter.CurrentCampaignInfoPresenter;
import com.valnolia.som.view.CurrentCampaignInfoView;

public class UserReadyToStartCampaignTabFragment extends EmptyTabFragment {

    @InjectView(R.id.tv_name)
    protected TextView nameTextView;

    private CampaignEntity campaignEntity;

    @Override
    public int getViewRes() {
        return R.layout.fragment_user_ready_to_start_campaign;
    }

    @Override
    public void afterCreateView() {
        super.afterCreateView();
        setHasOptionsMenu(true);
        getSomBaseActivity().getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.blue_light)));
        // The presenter is local: it is given the campaign once and not kept in a field.
        CurrentCampaignInfoPresenter currentCampaignInfoPresenter = new CurrentCampaignInfoPresenter((CurrentCampaignInfoView) rootView.findViewById(R.id.v_current_campaign_info), true);
        UserEntity userEntity = SomApplication.getGreenDao().getDaoSession().getUserEntityDao().load(SomApplication.getCurrentUserId());
        // campaignEntity stays null when no row matches the user's campaign id, which leaves the
        // name and the info view untouched.
        campaignEntity = SomApplication.getGreenDao().getDaoSession().getCampaignEntityDao().load(userEntity.getUserCampaignId());
        if(campaignEntity != null) {
            nameTextView.setText(campaignEntity.getName());
            currentCampaignInfoPresenter.setCampaign(campaignEntity);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.info, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean answer;
        if(item.getItemId() == R.id.action_info) {
            // With no stored row for the user's campaign there is nothing to open.
            if (campaignEntity != null) {
                startActivity(CurrentCampaignInfoActivity.getIntentForStart(getActivity(), campaignEntity.getName()));
            }
            // The info item is reported as handled even when nothing was opened, so it is not
            // passed on to other handlers.
            answer = true;
        } else {
            answer = super.onOptionsItemSelected(item);
        }
        return answer;
    }
}
