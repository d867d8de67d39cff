/*
 * Detail screen for one archived campaign. launch puts the archive into the intent under
 * CURRENT_CAMP and starts this screen with a scene transition from the given view. onCreate binds
 * the views and gives the logo image the same transition name, so the animation can match it. It
 * then sets up the toolbar, reads the archive back to title the bar, and passes the archive to a
 * CurrentCampaignInfoPresenter.
 */
package com.valnolia.som.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valnolia.som.R;
import com.valnolia.som.activity.base.SomBaseActivity;
import com.valnolia.som.network.answer.UserHistoryAnswer;
import com.valnolia.som.presenter.CurrentCampaignInfoPresenter;
import com.valnolia.som.view.CurrentCampaignInfoView;

public class UserHistoryDetailActivity extends SomBaseActivity {

	protected CurrentCampaignInfoPresenter currentHistoryPresenter;

	@InjectView(R.id.v_current_campaign_info)
	protected CurrentCampaignInfoView mVCurrentCampaignInfo;
	@InjectView(R.id.toolbar)
	protected Toolbar toolbar;

	public static void launch(SomBaseActivity activity, View transitionView, UserHistoryAnswer.Archive archive) {
		// This shared element name must match the transition name set on the logo in onCreate, or
		// the views won't animate together.
		ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, transitionView, UserHistoryActivity.CURRENT_CAMP);

		Intent intent = new Intent(activity, UserHistoryDetailActivity.class);
		// The archive travels as a Parcelable extra and is read back with getParcelableExtra.
		intent.putExtra(UserHistoryActivity.CURRENT_CAMP, archive);
		ActivityCompat.startActivity(activity, intent, options.toBundle());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_history);
		ButterKnife.inject(this);

		// Must run after inject, because the info view field is null until then.
		ViewCompat.setTransitionName(mVCurrentCampaignInfo.getLogoImageView(), UserHistoryActivity.CURRENT_CAMP);

		toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Expects the extra written by launch; if the screen is started another way, this is null.
		UserHistoryAnswer.Archive archiveItem = getIntent().getParcelableExtra(UserHistoryActivity.CURRENT_CAMP);
		getSupportActionBar().setTitle(archiveItem.getName());

		currentHistoryPresenter = new CurrentCampaignInfoPresenter(mVCurrentCampaignInfo, false);
		currentHistoryPresenter.setArchive(archiveItem);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item, including the up arrow, closes the screen.
		this.finish();
		return super.onOptionsItemSelected(item);
	}
}
