/*
 * Shows the campaign list tab. When the view is created it sets up the action bar and shows a
 * progress dialog. It then either refreshes the user's moderation status first or loads the
 * campaign list directly. Once the list request answers, the list view is backed by a lazy
 * database query of campaigns. Tapping a row, or opening the screen with a campaign id in the
 * launching intent, fetches that campaign's details before its info screen opens. The chosen id is
 * kept in a field shared between the click handler and the request callbacks. The lazy list's
 * cursor is closed when the view is destroyed.
 */
package com.valnolia.som.fragment.tab;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnItemClick;

import com.valnolia.som.CampaignEntity;
import com.valnolia.som.R;
import com.valnolia.som.UserEntity;
import com.valnolia.som.activity.CampaignInfoActivity;
import com.valnolia.som.activity.LoginActivity;
import com.valnolia.som.activity.TarificationsActivity;
import com.valnolia.som.activity.base.SomBaseActivity;
import com.valnolia.som.adapter.CampaignLazyListAdapter;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.core.CampaignEntityDao;
import com.valnolia.som.fragment.base.SomBaseFragment;
import com.valnolia.som.network.request.CampaignInfoRequest;
import com.valnolia.som.network.request.CampaignsListRequest;
import com.valnolia.som.network.request.ModerationStatusRequest;
import com.valnolia.som.view.CampaingListItem;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.LazyList;
import de.greenrobot.dao.query.QueryBuilder;

import hugo.weaving.DebugLog;

public class CampaignListTabFragment extends SomBaseFragment {

    @InjectView(R.id.ll_moderation_status)
    protected LinearLayout moderationStatusLinearLayout;
    @InjectView(R.id.lv_campaign)
    protected ListView campaignListView;

    /**
     * Starts at -1, meaning no campaign has been chosen. Each info request sets it before starting
     * and reads it back in its callback, so the info screen opens for the latest id stored here.
     */
    private long lastListitemClickCampaignId = -1;

    @Override
    public int getViewRes() {
        return R.layout.fragment_campaign_list;
    }

    @Override
    public void afterCreateView() {
        Log.d(CampaignListTabFragment.class.getSimpleName(), "afterCreateView");

        setHasOptionsMenu(true);
        getSomBaseActivity().getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.blue_light)));
        getSomBaseActivity().getSupportActionBar().setTitle(getString(R.string.title_fragment_campaigns_list_tab));
        getSomBaseActivity().showProgressDialog();

        // Drops queued Volley requests tagged with the list request's simple name before this view
        // may start a new one.
        SomApplication.getVolley().getRequestQueue().cancelAll(CampaignsListRequest.class.getSimpleName());

        // A NOT_YET user sees the moderation banner, and the status is refreshed before anything
        // else. finishModerationStatusRequest then decides whether to load the list. Every other
        // status loads the list directly.
        if (SomApplication.getCurrentUser().getModerationStatusAsEnumElement() == UserEntity.ModerationStatus.NOT_YET) {
            moderationStatusLinearLayout.setVisibility(View.VISIBLE);
            ModerationStatusRequest.startRequest(answer -> finishModerationStatusRequest(), getSomBaseActivity());
        } else {
            CampaignsListRequest.startRequest(answer -> finishCampaignsListRequest(), getSomBaseActivity());
        }
    }

    @DebugLog
    @OnItemClick(R.id.lv_campaign)
    protected void onCampaignItemClick(View view, int position) {
        // Adapter items are CampaignEntity rows; the id is stored so the info callback can open
        // the matching screen.
        lastListitemClickCampaignId = ((CampaignEntity) campaignListView.getAdapter().getItem(position)).getId();
        getSomBaseActivity().showProgressDialog();

        CampaignInfoRequest.startRequest(
                lastListitemClickCampaignId,
                answer -> finishCampaignInfoRequest(((CampaingListItem) view).getLogoImageView()),
                getSomBaseActivity()
        );
    }

    @DebugLog
    private void finishCampaignsListRequest() {
        // The answer can arrive after the fragment has left its activity, in which case
        // getActivity is null and nothing is done.
        if (getActivity() != null) {
            CampaignLazyListAdapter campaignLazyListAdapter = new CampaignLazyListAdapter(getActivity());
            campaignListView.setAdapter(campaignLazyListAdapter);
            campaignLazyListAdapter.notifyDataSetChanged();

            // Newest ids come first. listLazyUncached reads rows from an open cursor as they are
            // accessed, without caching entities, so the cursor must be closed later in
            // onDestroyView.
            QueryBuilder<CampaignEntity> campaignQueryBuilder = SomApplication.getGreenDao().getDaoSession().getCampaignEntityDao().queryBuilder().orderDesc(CampaignEntityDao.Properties.Id);
            LazyList<CampaignEntity> campaignLazyList = campaignQueryBuilder.listLazyUncached();
            campaignLazyListAdapter.setLazyList(campaignLazyList);

            Bundle bundle = getActivity().getIntent().getExtras();
            // When opened from a campaign notification, that campaign's info screen opens once its
            // details arrive; the extra is taken once. The progress dialog stays up until then.
            if (bundle != null && bundle.containsKey(SomBaseActivity.EXTRA_CAMPAIGN_AD_NOTIFICATION)) {
                lastListitemClickCampaignId = bundle.getLong(SomBaseActivity.EXTRA_CAMPAIGN_AD_NOTIFICATION);
                getActivity().getIntent().removeExtra(SomBaseActivity.EXTRA_CAMPAIGN_AD_NOTIFICATION);

                CampaignInfoRequest.startRequest(
                        lastListitemClickCampaignId,
                        answer -> {
                            getSomBaseActivity().dismissProgressDialog();
                            // This path opens the info screen by intent with no logo view, unlike
                            // a tapped row.
                            startActivity(CampaignInfoActivity.getIntentForStart(getActivity(), lastListitemClickCampaignId));
                        },
                        getSomBaseActivity()
                );
            } else {
                // Without a notification extra, the dialog shown in afterCreateView is closed
                // here.
                getSomBaseActivity().dismissProgressDialog();
            }
        }
    }

    /**
     * Closes the dialog shown by the click and opens the info screen for the stored id, passing
     * along the tapped row's logo view.
     */
    private void finishCampaignInfoRequest(View logoImageView) {
        getSomBaseActivity().dismissProgressDialog();
        CampaignInfoActivity.launch(getSomBaseActivity(), logoImageView, lastListitemClickCampaignId);
    }

    /**
     * Reads the current user's status after the request answers. NOT_YET keeps the banner and
     * ACCEPT hides it; both then load the list. REJECTED closes this activity together with the
     * activities below it in its task, then opens login.
     */
    private void finishModerationStatusRequest() {
        switch (SomApplication.getCurrentUser().getModerationStatusAsEnumElement()) {
            case NOT_YET:
                moderationStatusLinearLayout.setVisibility(View.VISIBLE);
                CampaignsListRequest.startRequest(answer -> finishCampaignsListRequest(), getSomBaseActivity());
                break;
            case ACCEPT:
                moderationStatusLinearLayout.setVisibility(View.GONE);
                CampaignsListRequest.startRequest(answer -> finishCampaignsListRequest(), getSomBaseActivity());
                break;
            case REJECTED:
                ActivityCompat.finishAffinity(getSomBaseActivity());
                // Started by the activity: the answer may come after this fragment has left it.
                getSomBaseActivity().startActivity(new Intent(getSomBaseActivity(), LoginActivity.class));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The lazy list keeps its cursor open until it is closed; the next view loads a new one.
        CampaignLazyListAdapter campaignLazyListAdapter = (CampaignLazyListAdapter) campaignListView.getAdapter();
        if (campaignLazyListAdapter != null) {
            campaignLazyListAdapter.getLazyList().close();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.info, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The info menu item opens the tariffs screen and consumes the event; any other item goes
        // to the superclass.
        if (item.getItemId() == R.id.action_info) {
            startActivity(new Intent(getActivity(), TarificationsActivity.class));
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

}
