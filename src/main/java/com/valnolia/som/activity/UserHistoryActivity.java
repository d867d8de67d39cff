/*
 * Lists the user's past campaigns. onCreate binds the views, sets up a white-titled toolbar with
 * an up arrow, shows a progress dialog and starts a history request. The request's listener hands
 * the answer to onHistoryReceive, which fills the list when at least one archive came back.
 * Tapping a row opens the detail screen for that archive, using the row's logo as the shared
 * transition view.
 */
package com.valnolia.som.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

import com.android.volley.Response;
import com.valnolia.som.R;
import com.valnolia.som.activity.base.SomBaseActivity;
import com.valnolia.som.adapter.CampHistoryAdapter;
import com.valnolia.som.network.answer.UserHistoryAnswer;
import com.valnolia.som.network.request.UserCampHistoryRequest;
import com.valnolia.som.view.CampHistoryListItem;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class UserHistoryActivity extends SomBaseActivity {

	/**
	 * This key is the intent extra name and also the shared element transition name used by the
	 * detail screen.
	 */
	public static final String CURRENT_CAMP = "current_camp";
	protected List<UserHistoryAnswer.Archive> archives;

	protected CampHistoryAdapter historyAdapter;
	@InjectView(R.id.lvCampUserHistory)
	protected ListView lvCampUserHistory;
	@InjectView(R.id.ll_car)
	protected LinearLayout carLinearLayout;

	@InjectView(R.id.toolbar)
	protected Toolbar toolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_history);
		ButterKnife.inject(this);

		toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle(getString(R.string.history_of_company));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Stays empty until the answer replaces it in onHistoryReceive.
		archives = new ArrayList<>();
		showProgressDialog();
		UserCampHistoryRequest.startRequest(new Response.Listener<UserHistoryAnswer>(){
			@Override
			public void onResponse(UserHistoryAnswer response) {
				onHistoryReceive(response);
			}
		}, this);
	}

	@DebugLog
	public void onHistoryReceive(UserHistoryAnswer answer){
		dismissProgressDialog();

		archives = answer.getArchive_list();
		// With no archives, the dialog is still dismissed, but the car layout and list keep the
		// visibility the layout gave them.
		if(archives.size() > 0){
			carLinearLayout.setVisibility(View.GONE);
			lvCampUserHistory.setVisibility(View.VISIBLE);

			// The adapter holds the same list that openDetailScreen indexes, so each row position
			// maps to its archive.
			historyAdapter = new CampHistoryAdapter(this, archives);
			lvCampUserHistory.setAdapter(historyAdapter);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item, not just the up arrow, closes the screen.
		this.finish();
		return super.onOptionsItemSelected(item);
	}

	@OnItemClick(R.id.lvCampUserHistory) public void openDetailScreen(View view, int position){
		// Assumes each row view is a CampHistoryListItem; its logo becomes the shared element for
		// the transition.
		UserHistoryDetailActivity.launch(this, ((CampHistoryListItem) view).getIvLogo(), archives.get(position));
	}

}
