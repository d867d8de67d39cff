/*
 * Shows the user's current campaign with a waiting message and lets the user leave the campaign.
 * The presenter over the embedded campaign info view is built once with the view. The user and the
 * campaign are reloaded from the database on each resume, so the name and info follow stored
 * changes. Confirming the unsubscribe dialog shows a progress dialog and sends a request for the
 * user's campaign id. Its success callback clears the user's campaign, sticker status and time
 * place, saves the user, and posts an event asking for the no-current-campaign tab.
 */
package com.valnolia.som.fragment.tab;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.valnolia.som.CampaignEntity;
import com.valnolia.som.R;
import com.valnolia.som.UserEntity;
import com.valnolia.som.activity.CurrentCampaignInfoActivity;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.network.request.UnsubscribeCampaignRequest;
import com.valnolia.som.otto.BusProvider;
import com.valnolia.som.otto.object.CurrentTabFragmentEnum;
import com.valnolia.som.presenter.CurrentCampaignInfoPresenter;
import com.valnolia.som.view.CurrentCampaignInfoView;
import com.valnolia.som.view.base.RobotoTextView;

import hugo.weaving.DebugLog;

public class WeitCallStickerOnTabFragment extends EmptyTabFragment {

    @InjectView(R.id.tv_name)
    protected TextView nameTextView;
    @InjectView(R.id.tv_weit_action)
    protected RobotoTextView weitActionTextView;

    private CurrentCampaignInfoPresenter currentCampaignInfoPresenter;
    private CampaignEntity campaignEntity;
    /**
     * Package-visible and set in onResume; the dialog and the success callback both read it, so
     * they depend on onResume having run.
     */
    UserEntity userEntity;

    @Override
    public int getViewRes() {
        return R.layout.fragment_weit_sticker_on;
    }

    @Override
    public void afterCreateView() {
        super.afterCreateView();
        setHasOptionsMenu(true);
        getSomBaseActivity().getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.blue_light)));

        currentCampaignInfoPresenter = new CurrentCampaignInfoPresenter((CurrentCampaignInfoView) rootView.findViewById(R.id.v_current_campaign_info), true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up any change saved to the user row since the last
        // resume.
        userEntity = SomApplication.getGreenDao().getDaoSession().getUserEntityDao().load(SomApplication.getCurrentUserId());
        setUiContent();
    }

    private void setUiContent() {
        weitActionTextView.setText(R.string.txt_tv_weit_call_sticker);
        // When no row matches, campaignEntity becomes null, so the info action does nothing, while
        // the previous name and presenter content stay as they were.
        campaignEntity = SomApplication.getGreenDao().getDaoSession().getCampaignEntityDao().load(userEntity.getUserCampaignId());
        if(campaignEntity != null) {
            nameTextView.setText(campaignEntity.getName());
            currentCampaignInfoPresenter.setCampaign(campaignEntity);
        }
    }

    @OnClick({R.id.btn_subscribe, R.id.iv_details})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_subscribe:
                showUnsubscribeConfirmDialog();
                break;
        }
    }

    private void showUnsubscribeConfirmDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getSomBaseActivity());
        builder.setMessage(R.string.msg_unsubscribe);
        builder.setPositiveButton(R.string.txt_btn_yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                getSomBaseActivity().showProgressDialog();
                // The campaign id is read when Yes is tapped, not when the dialog opened; the
                // progress dialog is dismissed only in the success callback.
                UnsubscribeCampaignRequest.startRequest(userEntity.getUserCampaignId(), new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        onSubscribeOrUnsubscribeRequestSuccess();
                    }
                }, getSomBaseActivity());
            }
        });
        // A null listener lets No just close the dialog without sending a request.
        builder.setNegativeButton(R.string.txt_btn_no, null);
        builder.create().show();
    }

    @DebugLog
    public void onSubscribeOrUnsubscribeRequestSuccess() {
        getSomBaseActivity().dismissProgressDialog();
        userEntity.setUserCampaignId(null);
        userEntity.setStickerStatus(UserEntity.StickerStatus.NULL);
        userEntity.setTimePlace(null);
        // update rather than insertOrReplace: the row was loaded in onResume, so it already exists
        // in the table.
        SomApplication.getGreenDao().getDaoSession().getUserEntityDao().update(userEntity);
        // The tab switch is left to the bus subscriber, as in the other tab fragments.
        BusProvider.getInstance().post(CurrentTabFragmentEnum.USER_NOT_HAVE_CURRENT_CAMPAIGN);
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
            answer = true;
        } else {
            answer = super.onOptionsItemSelected(item);
        }
        return answer;
    }
}
