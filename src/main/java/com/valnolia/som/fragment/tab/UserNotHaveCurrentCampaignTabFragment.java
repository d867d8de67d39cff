/*
 * Shows the tab for a user who has no current campaign and settles the user's moderation state.
 * When the view is built, a user whose moderation is still pending sees the status block, and a
 * moderation status request is sent. Its callback re-reads the stored user and then acts on the
 * status: acceptance hides the block and resets campaign data, pending keeps the block shown, and
 * rejection finishes the activity stack and opens login. A user in any other state has the
 * campaign link and statistics tables cleared at once. The button posts an event on the shared bus
 * asking for the campaign list tab.
 */
package com.valnolia.som.fragment.tab;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.valnolia.som.R;
import com.valnolia.som.UserEntity;
import com.valnolia.som.activity.LoginActivity;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.network.request.ModerationStatusRequest;
import com.valnolia.som.otto.BusProvider;
import com.valnolia.som.otto.object.CurrentTabFragmentEnum;

public class UserNotHaveCurrentCampaignTabFragment extends EmptyTabFragment {

    @InjectView(R.id.ll_moderation_status)
    protected LinearLayout moderationStatusLinearLayout;

    @Override
    public int getViewRes() {
        return R.layout.fragment_user_not_have_current_campaign;
    }

    @Override
    public void afterCreateView() {
        super.afterCreateView();
        setHasOptionsMenu(true);
        getSomBaseActivity().getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.blue_light)));

        if(SomApplication.getCurrentUser().getModerationStatusAsEnumElement() == UserEntity.ModerationStatus.NOT_YET) {
            moderationStatusLinearLayout.setVisibility(View.VISIBLE);
            // The listener ignores the response object. finishModerationStatusRequest re-reads the
            // status from SomApplication.getCurrentUser().
            ModerationStatusRequest.startRequest(new Response.Listener() {

                @Override
                public void onResponse(Object objectAnswer) {
                    finishModerationStatusRequest();
                }

            },getSomBaseActivity());
        } else {
            // Runs for every status other than NOT_YET. The user's campaign id is cleared and
            // saved with insertOrReplace, then both statistics tables are emptied, the same steps
            // the ACCEPT answer takes.
            UserEntity userEntity = SomApplication.getCurrentUser();
            userEntity.setUserCampaignId(null);
            SomApplication.getGreenDao().getDaoSession().getUserEntityDao().insertOrReplace(userEntity);
            SomApplication.getGreenDao().getDaoSession().getIntermediateStatisticsEntityDao().deleteAll();
            SomApplication.getGreenDao().getDaoSession().getCurrentStatisticsEntityDao().deleteAll();
        }
    }

    @OnClick(R.id.btn_no_current_campaign)
    public void onClick( final View view) {
        switch (view.getId()) {
            case R.id.btn_no_current_campaign:
                // Posting the enum value lets whichever bus subscriber handles
                // CurrentTabFragmentEnum swap the tab; this fragment does not switch itself.
                BusProvider.getInstance().post(CurrentTabFragmentEnum.CAMPAIGN_LIST);
                break;
        }
    }

    /**
     * Runs from the response callback. The switch has no default, so a status outside these three
     * cases changes nothing.
     */
    private void finishModerationStatusRequest(){
        switch (SomApplication.getCurrentUser().getModerationStatusAsEnumElement()) {
            case ACCEPT:
                moderationStatusLinearLayout.setVisibility(LinearLayout.GONE);
                UserEntity userEntity = SomApplication.getCurrentUser();
                userEntity.setUserCampaignId(null);
                SomApplication.getGreenDao().getDaoSession().getUserEntityDao().insertOrReplace(userEntity);
                SomApplication.getGreenDao().getDaoSession().getIntermediateStatisticsEntityDao().deleteAll();
                SomApplication.getGreenDao().getDaoSession().getCurrentStatisticsEntityDao().deleteAll();
                break;
            case NOT_YET:
                moderationStatusLinearLayout.setVisibility(LinearLayout.VISIBLE);
                break;
            case REJECTED:
                // Pending requests are cancelled first, then the activities below in the task are
                // finished, and only then is login started on its own.
                SomApplication.getVolley().cancelAllRequest();
                ActivityCompat.finishAffinity(getSomBaseActivity());
                // Started by the activity: the answer may come after this fragment has left it.
                getSomBaseActivity().startActivity(new Intent(getSomBaseActivity(), LoginActivity.class));
                break;
        }
    }
}
