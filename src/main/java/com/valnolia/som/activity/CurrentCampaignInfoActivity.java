/*
 * Shows the current campaign's details and its tarifications in a single screen. onCreate takes
 * the title from the intent's campaign name, falling back to a default string. It attaches a
 * TarificationsPresenter and a CurrentCampaignInfoPresenter to views from the layout. It then
 * passes the campaign presenter the campaign id stored on the current user's record, not one taken
 * from the intent.
 */
package com.valnolia.som.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.InjectView;

import com.valnolia.som.R;
import com.valnolia.som.activity.base.SomBaseActivity;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.presenter.CurrentCampaignInfoPresenter;
import com.valnolia.som.presenter.TarificationsPresenter;
import com.valnolia.som.view.CurrentCampaignInfoView;
import com.valnolia.som.view.TarificationsView;

public class CurrentCampaignInfoActivity extends SomBaseActivity {

    /**
     * Key shared by getIntentForStart and the title lookup in onCreate.
     */
    private static final String EXTAS_CAMPAIGN_NAME = "EXTAS_CAMPAIGN_NAME";
    @InjectView(R.id.scroll)
    protected ScrollView scroll;
    @InjectView(R.id.layout)
    protected LinearLayout layout;

    public static Intent getIntentForStart(Context context, String campaignName) {
        Intent intent = new Intent(context, CurrentCampaignInfoActivity.class);
        intent.putExtra(EXTAS_CAMPAIGN_NAME, campaignName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndSupportActionBar(R.layout.activity_current_campaign_info);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // getExtras() must not be null here, and getIntentForStart always adds an extra. If the
        // name key is absent, the default tab title is used.
        getSupportActionBar().setTitle(getIntent().getExtras().getString(EXTAS_CAMPAIGN_NAME, getString(R.string.title_fragment_current_campaign_tab)));
        // The presenter is built with this activity and its view but is not stored here.
        new TarificationsPresenter(this, (TarificationsView) findViewById(R.id.v_tarifications));
        CurrentCampaignInfoPresenter currentCampaignInfoPresenter = new CurrentCampaignInfoPresenter((CurrentCampaignInfoView) findViewById(R.id.v_current_campaign_info), false);
        // greenDAO's load returns null when no user row has the current id, and getUserCampaignId
        // would then throw.
        Long campaignId = SomApplication.getGreenDao().getDaoSession().getUserEntityDao().load(SomApplication.getCurrentUserId()).getUserCampaignId();
        currentCampaignInfoPresenter.setCampaignId(campaignId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.epmty, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean handled = true;
        switch (id) {
            // The Up arrow finishes the activity rather than navigating to a parent screen.
            case android.R.id.home:
                finish();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }
}
