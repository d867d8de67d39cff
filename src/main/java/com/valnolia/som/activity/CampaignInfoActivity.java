/*
 * Shows one campaign, read from the local greenDao store by the id passed in the intent, and lets
 * the current user subscribe to it or unsubscribe from it through network requests. After either
 * request returns, the locally held user is changed to match, saved, and the subscribe controls
 * are redrawn. Unsubscribing also reloads the campaign and posts a tab event on the bus. The logo
 * is a shared-element target, and the color of its top-left pixel decides whether the action bar
 * starts darkened or darkens with scrolling.
 */
package com.valnolia.som.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.valnolia.som.CampaignEntity;
import com.valnolia.som.R;
import com.valnolia.som.SomDateFormat;
import com.valnolia.som.UserEntity;
import com.valnolia.som.activity.base.SomBaseActivity;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.network.answer.CampaignInfoAnswer;
import com.valnolia.som.network.answer.SubscribeOrUnsubscribeAnswer;
import com.valnolia.som.network.request.CampaignInfoRequest;
import com.valnolia.som.network.request.SubscribeCampaignRequest;
import com.valnolia.som.network.request.UnsubscribeCampaignRequest;
import com.valnolia.som.otto.BusProvider;
import com.valnolia.som.otto.object.CurrentTabFragmentEnum;
import com.valnolia.som.view.base.ScrollViewWithScrollListener;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import hugo.weaving.DebugLog;

public class CampaignInfoActivity extends SomBaseActivity implements ScrollViewWithScrollListener.Listener {

    /**
     * Alpha cap, out of 255, for the black action bar background; both the scroll handler and
     * onPicassoPainted use it.
     */
    private static final int MAX_ALFA_FOR_ACTIONBAR_BACKGROUND = 104;
    /**
     * Serves as both the intent extra key for the campaign id and the shared-element transition
     * name set on the logo.
     */
    private static final String EXTRA_CAMPAIGN_ID = "EXTRA_CAMPAIGN_ID";
    private Long capmaignId;

    @InjectView(R.id.iv_logo)
    protected ImageView logoImageView;

    @InjectView(R.id.tv_description)
    protected TextView descriptionTextView;

    @InjectView(R.id.tv_start_date)
    protected TextView startDateTextView;

    @InjectView(R.id.tv_stop_date)
    protected TextView stopDateTextView;

    @InjectView(R.id.tv_free_slots)
    protected TextView freeSlotsTextView;

    @InjectView(R.id.tv_slots)
    protected TextView slotsTextView;

    @InjectView(R.id.tv_name)
    protected TextView nameTextView;

    @InjectView(R.id.iv_sticker)
    protected ImageView stickerImageView;

    @InjectView(R.id.btn_subscribe)
    protected Button subscribeButton;

    @InjectView(R.id.btn_subscribe_round)
    protected ImageView subscribeRoundButton;

    @InjectView(R.id.sv_info)
    protected ScrollViewWithScrollListener infoScrollViewWithScrollListener;

    /**
     * The current user, read once in onCreate. The subscribe flow changes it in memory and writes
     * it back to the store.
     */
    private UserEntity userEntity;

    /**
     * Starts this activity with a scene transition from transitionView to the logo, matched by the
     * transition name EXTRA_CAMPAIGN_ID.
     */
    public static void launch(SomBaseActivity context, View transitionView,Long campaignId){

                Intent intent=getIntentForStart(context,campaignId);
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        context, //the context of the activity
                        transitionView, //the view which you'd like to apply the transition on.
                        EXTRA_CAMPAIGN_ID
                );
                ActivityCompat.startActivity(context, intent, options.toBundle());
    }
    @Deprecated
    public static Intent getIntentForStart(Context context,Long campaignId) {
        Intent it = new Intent(context, CampaignInfoActivity.class);
        it.putExtra(EXTRA_CAMPAIGN_ID, campaignId);
        return it;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before any use of the view fields below.
        setContentViewAndSupportActionBar(R.layout.activity_campaign_info);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ViewCompat.setTransitionName(logoImageView, EXTRA_CAMPAIGN_ID);
        // If the extra is missing this is -1, and setUiContent fills the views only when a row
        // with that id loads.
        capmaignId = getIntent().getLongExtra(EXTRA_CAMPAIGN_ID, -1L);
        userEntity = SomApplication.getCurrentUser();

        // userEntity has to be set before this call, which reads it.
        updateTextSubscribeButton();
        setUiContent();

    }



    @Override
    public void finishAfterTransition() {
        subscribeRoundButton.setVisibility(View.INVISIBLE);

        Animation anim = new ScaleAnimation(
                1f, 0f, // Start and end values for the X axis scaling
                1f, 0f, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling

        anim.setDuration(500);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The qualified super call reaches the base activity's method. An unqualified
                // finishAfterTransition call would reenter this override and restart the
                // animation.
                CampaignInfoActivity.super.finishAfterTransition();
            }
        });
        subscribeRoundButton.startAnimation(anim);

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {



        getMenuInflater().inflate(R.menu.epmty,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // This is the Up arrow enabled in onCreate. ActivityCompat routes to the overridden
            // finishAfterTransition where the platform has it, so the shrink plays first.
            case android.R.id.home:
                ActivityCompat.finishAfterTransition(this);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Picks the round icon and the button text from the user's campaign. With the user on campaign
     * 7, page 7 shows minus and unsubscribe, and page 9 shows add and subscribe. A null campaign
     * shows add and subscribe. The grow animation replays on every call.
     */
    private void updateTextSubscribeButton() {

        if (userEntity.getUserCampaignId() == null) {
            subscribeRoundButton.setImageResource(R.drawable.add);
            subscribeButton.setText(getText(R.string.txt_btn_subscribe));
        } else if (userEntity.getUserCampaignId().equals(capmaignId)) {
            subscribeRoundButton.setImageResource(R.drawable.minus);
            subscribeButton.setText(getText(R.string.txt_btn_unsubscribe));
        } else {
            subscribeRoundButton.setImageResource(R.drawable.add);
            subscribeButton.setText(getText(R.string.txt_btn_subscribe));
        }
        Animation anim = new ScaleAnimation(
                0f, 1f, // Start and end values for the X axis scaling
                0f, 1f, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling

        anim.setDuration(700);
        subscribeRoundButton.startAnimation(anim);

    }

    private void setUiContent() {
        // Looks the campaign up by primary key in the local store; nothing is filled in when it is
        // not there.
        CampaignEntity campaignEntity = SomApplication.getGreenDao().getDaoSession().getCampaignEntityDao().load(capmaignId);
        if (campaignEntity != null) {

            nameTextView.setText(campaignEntity.getName());
            // The logo loads asynchronously, and only a successful load reaches onPicassoPainted.
            // After an error the action bar keeps its background and no scroll listener is set.
            Picasso.with(this)
                    .load(campaignEntity.getLogoUrl())
                    .into(logoImageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            onPicassoPainted();
                        }

                        @Override
                        public void onError() {

                        }
                    });


            startDateTextView.setText(SomDateFormat.format(campaignEntity.getStartDate()));
            stopDateTextView.setText(SomDateFormat.format(campaignEntity.getStopDate()));
            freeSlotsTextView.setText(campaignEntity.getFreeSlots().toString());
            // The free-slot count chooses the plural form of the label text for the current
            // locale.
            String slots = getResources().getQuantityString(R.plurals.plr_tv_free_slots, campaignEntity.getFreeSlots());
            slotsTextView.setText(slots);
            descriptionTextView.setText(campaignEntity.getDescription());
            // Without a sticker URL, the sticker view is left as it is in the layout.
            if (campaignEntity.getStickerUrl() != null) {
                Picasso.with(this)
                        .load(campaignEntity.getStickerUrl())
                        .into(stickerImageView);
            }
        }
    }

    @OnClick({R.id.btn_subscribe, R.id.btn_subscribe_round, R.id.tv_on_map})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_subscribe: {

            }
            case R.id.btn_subscribe_round: {
                if (userEntity.getModerationStatusAsEnumElement() == UserEntity.ModerationStatus.NOT_YET) {
                    showToast(R.string.msg_only_finish_register_user);
                } else if (userEntity.getUserCampaignId() != null && !userEntity.getUserCampaignId().equals(capmaignId)) {
                    showToast(R.string.msg_only_one_current_campaign);
                } else if (userEntity.getUserCampaignId() == null) {
                    showProgressDialog();
                    // The progress dialog shown here is dismissed in
                    // finishSubscribeOrUnsubscribeRequest; the answer itself is not read.
                    SubscribeCampaignRequest.startRequest(capmaignId, answer -> {
                        finishSubscribeOrUnsubscribeRequest();
                    }, CampaignInfoActivity.this);
                } else if (userEntity.getUserCampaignId().equals(capmaignId)) {
                    showUnsubscribeConfirmDialog();
                }

            }
            break;
            case R.id.tv_on_map: {
                startActivity(CampaignInfoMapActivity.getIntentForStart(this, capmaignId));

            }
            break;
        }
    }

    @DebugLog
    public void finishSubscribeOrUnsubscribeRequest() {
        dismissProgressDialog();

        if (userEntity.getUserCampaignId() == null) {
            userEntity.setUserCampaignId(capmaignId);
            userEntity.setStickerStatus(UserEntity.StickerStatus.WAIT_CALL_STICKER_ON);
            showSubscribeSuccessDialog();
        } else {
            userEntity.setUserCampaignId(null);
            userEntity.setStickerStatus(UserEntity.StickerStatus.NULL);
            userEntity.setTimePlace(null);


            BusProvider.getInstance().post(CurrentTabFragmentEnum.CAMPAIGN_LIST);

            // A second progress dialog covers the campaign reload; its callback redraws the views
            // from the store and then dismisses it.
            showProgressDialog();
            CampaignInfoRequest.startRequest(capmaignId, answer -> {
                setUiContent();
                dismissProgressDialog();
            }, CampaignInfoActivity.this);

        }
        // Runs in both branches and before the reload callback, so the stored user matches the new
        // state at once.
        SomApplication.getGreenDao().getDaoSession().getUserEntityDao().update(userEntity);
        updateTextSubscribeButton();
    }

    /**
     * Confirms a subscription. Its button posts the sticker-waiting tab event and closes this
     * screen.
     */
    private void showSubscribeSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CampaignInfoActivity.this);
        builder.setMessage(R.string.msg_subscribe);
        builder.setPositiveButton(R.string.txt_btn_subscribe_success, (dialog, which) -> {
            BusProvider.getInstance().post(CurrentTabFragmentEnum.USER_WAIT_CALL_STICKER_ON);
            CampaignInfoActivity.this.finish();
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // The message view exists only after show, so its text size is set here.
        TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
        textView.setTextSize(14);
    }

    /**
     * Asks before unsubscribing. Only Yes sends the request, and the null listener makes No just
     * close the dialog.
     */
    private void showUnsubscribeConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CampaignInfoActivity.this);
        builder.setMessage(R.string.msg_unsubscribe);
        builder.setPositiveButton(R.string.txt_btn_yes, (dialog, which) -> {
            showProgressDialog();
            UnsubscribeCampaignRequest.startRequest(capmaignId, answer -> {
                finishSubscribeOrUnsubscribeRequest();
            }, CampaignInfoActivity.this);
        });
        builder.setNegativeButton(R.string.txt_btn_no, null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void onScrollChanged(ScrollViewWithScrollListener scrollView, int x, int y, int oldX, int oldY) {
        // Alpha is a fifth of the scroll offset, clamped to 0..104. A y of 260 gives 52; a y of
        // 600 gives 120, which is capped at 104. The cap is reached from y 520.
        int alfa = y / 5;
        if (alfa < 0) {
            alfa = 0;
        }
        if (alfa > MAX_ALFA_FOR_ACTIONBAR_BACKGROUND) {
            alfa = MAX_ALFA_FOR_ACTIONBAR_BACKGROUND;
        }
        ColorDrawable colorDrawable = new ColorDrawable(Color.argb(alfa, 0, 0, 0));
        getSupportActionBar().setBackgroundDrawable(colorDrawable);
    }

    /**
     * Called from the logo load's success callback; a null drawable leaves the bar unchanged.
     */
    public void onPicassoPainted() {
        BitmapDrawable bitmapDrawable= (BitmapDrawable) logoImageView.getDrawable();
        if (bitmapDrawable != null){
            Bitmap bitmap = bitmapDrawable.getBitmap();
            int colorFirstPixel = bitmap.getPixel(0, 0);
            Log.d(CampaignInfoActivity.class.getSimpleName(), "colorFirstPixelLogoImageView => " + colorFirstPixel);
            // A white or fully transparent top-left pixel keeps the bar darkened from the
            // start. Any other color leaves it to fade in with scrolling.
            if (colorFirstPixel == Color.WHITE || colorFirstPixel == Color.TRANSPARENT) {
                ColorDrawable colorDrawable = new ColorDrawable(Color.argb(MAX_ALFA_FOR_ACTIONBAR_BACKGROUND, 0, 0, 0));
                getSupportActionBar().setBackgroundDrawable(colorDrawable);
            } else {
                // The scroll listener is attached only here, so fading with scrolling starts once
                // a non-white logo has loaded.
                infoScrollViewWithScrollListener.setScrollViewListener(this);
            }
        }
    }
}
