/*
 * Shows the current user's car tariff only when the user's moderation status is accepted, and
 * hides the text otherwise. onCreate sets the layout with its action bar and up arrow, builds a
 * presenter over the tarifications view, then fills in the tariff text. Tapping the up arrow
 * closes the screen.
 */
package com.valnolia.som.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.InjectView;

import com.valnolia.som.R;
import com.valnolia.som.UserEntity;
import com.valnolia.som.activity.base.SomBaseActivity;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.presenter.TarificationsPresenter;
import com.valnolia.som.view.TarificationsView;
import com.valnolia.som.view.base.RobotoTextView;

public class TarificationsActivity extends SomBaseActivity {

	private TarificationsPresenter tarificationsPresenter;

	@InjectView(R.id.tv_car_tarifications)
	protected RobotoTextView carTarificationsTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentViewAndSupportActionBar(R.layout.activity_tarifications);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// The view found by id is cast to TarificationsView, so the layout must declare that type
		// under this id.
		tarificationsPresenter = new TarificationsPresenter(this, (TarificationsView) findViewById(R.id.v_tarifications));

		// This reads carTarificationsTextView, so the field must already be bound when it runs.
		setTextToCarTarificationsTextView();

	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.epmty, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		switch (id) {
			// The action bar's up arrow arrives with this platform id; finishing returns to the
			// previous screen, and true marks the item as handled.
			case android.R.id.home:
				finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void setTextToCarTarificationsTextView() {
		UserEntity userEntity = SomApplication.getCurrentUser();
		// Only ACCEPT shows the tariff; every other status hides the view with GONE, so it takes
		// no space in the layout.
		if(userEntity.getModerationStatusAsEnumElement() == UserEntity.ModerationStatus.ACCEPT) {
			// The tariff value fills the placeholder in the string resource.
			carTarificationsTextView.setText(getString(R.string.txt_tv_car_tarifications, userEntity.getCarTariff()));
		} else {
			carTarificationsTextView.setVisibility(View.GONE);
		}
	}
}
