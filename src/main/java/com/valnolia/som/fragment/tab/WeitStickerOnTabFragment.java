/*
 * Shows the user's current campaign while they wait for a sticker to be put on, and lets them
 * leave it. Each resume reloads the current user and looks up that user's campaign in the greenDAO
 * store by its id. The name, time-place text and campaign info presenter are filled from it.
 * Confirming the unsubscribe dialog sends a request, and its answer clears the user's campaign
 * fields, saves the user and posts USER_NOT_HAVE_CURRENT_CAMPAIGN on the Otto bus. The info menu
 * item opens the details screen for the loaded campaign.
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
import com.valnolia.som.network.answer.SubscribeOrUnsubscribeAnswer;
import com.valnolia.som.network.request.UnsubscribeCampaignRequest;
import com.valnolia.som.otto.BusProvider;
import com.valnolia.som.otto.object.CurrentTabFragmentEnum;
import com.valnolia.som.presenter.CurrentCampaignInfoPresenter;
import com.valnolia.som.view.CurrentCampaignInfoView;
import com.valnolia.som.view.base.RobotoTextView;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import hugo.weaving.DebugLog;

public class WeitStickerOnTabFragment extends EmptyTabFragment {

    private CampaignEntity campaignEntity;
    private CurrentCampaignInfoPresenter currentCampaignInfoPresenter;
    UserEntity userEntity;

    @InjectView(R.id.tv_name)
    protected TextView nameTextView;
    @InjectView(R.id.pocket)
    protected SmoothProgressBar pocketProgressBar;
    @InjectView(R.id.tv_weit_action)
    protected RobotoTextView weitActionTextView;
    @InjectView(R.id.tv_time_place)
    protected RobotoTextView timePlaceTextView;

    @Override
    public int getViewRes() {
        return R.layout.fragment_weit_sticker_on;
    }

    @Override
    public void afterCreateView() {
        super.afterCreateView();

        setHasOptionsMenu(true);
        getSomBaseActivity().getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.blue_light)));

        // The presenter is built here and is only given a campaign later in setUiContent, which
        // relies on it already existing.
        currentCampaignInfoPresenter = new CurrentCampaignInfoPresenter((CurrentCampaignInfoView) rootView.findViewById(R.id.v_current_campaign_info), true);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloaded on every resume, so the UI, the dialog's request and the answer handler all
        // work on the user as currently stored. It is dereferenced without a check, so a current
        // user must exist at this point.
        userEntity = SomApplication.getCurrentUser();
        setUiContent();
    }

    private void setUiContent() {
        weitActionTextView.setText(R.string.txt_tv_weit_sticker_on);
        timePlaceTextView.setText(userEntity.getTimePlace());

        // greenDAO load returns null when no row has this id, and the name and presenter are then
        // left as they were.
        campaignEntity = SomApplication.getGreenDao().getDaoSession().getCampaignEntityDao().load(userEntity.getUserCampaignId());

        if (campaignEntity != null) {
            nameTextView.setText(campaignEntity.getName());
            currentCampaignInfoPresenter.setCampaign(campaignEntity);
        }
    }

    @OnClick({R.id.btn_subscribe, R.id.iv_details})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_subscribe:
                showUnsubscribeConfirmDialog();
                break;
        }
    }

    private void showUnsubscribeConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getSomBaseActivity());
        builder.setMessage(R.string.msg_unsubscribe);
        builder.setPositiveButton(R.string.txt_btn_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getSomBaseActivity().showProgressDialog();
                // The campaign id is read when Yes is tapped. The progress dialog shown just above
                // is dismissed in finishSubscribeOrUnsubscribeRequest, which runs when the answer
                // arrives.
                UnsubscribeCampaignRequest.startRequest(userEntity.getUserCampaignId(), new Response.Listener<SubscribeOrUnsubscribeAnswer>() {
                    @Override
                    public void onResponse(SubscribeOrUnsubscribeAnswer response) {
                        finishSubscribeOrUnsubscribeRequest();
                    }
                }, getSomBaseActivity());
            }
        });

        builder.setNegativeButton(R.string.txt_btn_no, null);
        builder.create().show();
    }

    @DebugLog
    public void finishSubscribeOrUnsubscribeRequest() {
        getSomBaseActivity().dismissProgressDialog();

        // The three fields are cleared before the update, so the stored row no longer points at a
        // campaign. StickerStatus.NULL is an enum constant, not a Java null.
        userEntity.setUserCampaignId(null);
        userEntity.setStickerStatus(UserEntity.StickerStatus.NULL);
        userEntity.setTimePlace(null);

        SomApplication.getGreenDao().getDaoSession().getUserEntityDao().update(userEntity);

        // Posted last, after the user is saved, so subscribers that react to this event read the
        // cleared user.
        BusProvider.getInstance().post(CurrentTabFragmentEnum.USER_NOT_HAVE_CURRENT_CAMPAIGN);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.info, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The info item counts as handled even when no campaign is loaded, and every other item
        // goes to the superclass.
        boolean result = false;

        if (item.getItemId() == R.id.action_info) {
            result = true;
            // With no stored row for the user's campaign there is nothing to open.
            if (campaignEntity != null) {
                startActivity(CurrentCampaignInfoActivity.getIntentForStart(getActivity(), campaignEntity.getName()));
            }
        }
        else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }
}
