package com.valnolia.som.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TabHost;

import butterknife.InjectView;

import com.valnolia.som.R;
import com.valnolia.som.activity.base.SomBaseActivity;
import com.valnolia.som.fragment.tab.CampaignListTabFragment;
import com.valnolia.som.fragment.tab.CampaignStartTabBFragment;
import com.valnolia.som.fragment.tab.EmptyTabFragment;
import com.valnolia.som.fragment.tab.ProfileTabFragment;
import com.valnolia.som.fragment.tab.UserNotHaveCurrentCampaignTabFragment;
import com.valnolia.som.fragment.tab.UserReadyToStartCampaignTabFragment;
import com.valnolia.som.fragment.tab.WeitCallStickerOnTabFragment;
import com.valnolia.som.fragment.tab.WeitStickerOnTabFragment;
import com.valnolia.som.fragment.tab.finish.CampaignFinishFragment;
import com.valnolia.som.fragment.tab.finish.SinglyStickerOffFragment;
import com.valnolia.som.fragment.tab.finish.WaitCallStickerOffFragment;
import com.valnolia.som.fragment.tab.finish.WaitStickerOffFragment;
import com.valnolia.som.otto.object.CurrentTabFragmentEnum;
import com.squareup.otto.Subscribe;

/**
 * The main screen: tabs for the current campaign, the campaign list and the profile. Each tab's
 * fragment lives in one content frame under its tab's tag; the hidden tabs' fragments are
 * detached. The current campaign tab starts with EmptyTabFragment, which asks for the sticker
 * status and posts the state whose fragment then takes its place.
 */
public class TabsActivity extends SomBaseActivity implements TabHost.OnTabChangeListener, TabHost.TabContentFactory {

    private static final String TAB_CURRENT_CAMPAIGN = "TAB_CURRENT_CAMPAIGN";
    private static final String TAB_CAMPAIGN_LIST = "TAB_CAMPAIGN_LIST";
    private static final String TAB_PROFILE = "TAB_PROFILE";
    private static final String[] TABS = {TAB_CURRENT_CAMPAIGN, TAB_CAMPAIGN_LIST, TAB_PROFILE};

    @InjectView(android.R.id.tabhost)
    TabHost tabHost;

    private CurrentTabFragmentEnum takenTabFragmentEnum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndSupportActionBar(R.layout.activity_tabs);

        tabHost.setup();
        addTab(TAB_CURRENT_CAMPAIGN, R.string.title_fragment_current_campaign_tab);
        addTab(TAB_CAMPAIGN_LIST, R.string.title_fragment_campaigns_list_tab);
        addTab(TAB_PROFILE, R.string.title_fragment_profile_tab);
        tabHost.setOnTabChangedListener(this);
        // The first tab was selected before the listener was set.
        onTabChanged(tabHost.getCurrentTabTag());
    }

    private void addTab(String tag, int titleRes) {
        tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(getString(titleRes)).setContent(this));
    }

    /**
     * The tabs' own content is empty: the fragments are shown in fl_tab_content.
     */
    @Override
    public View createTabContent(String tag) {
        return new View(this);
    }

    @Override
    public void onTabChanged(String tabId) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (String tag : TABS) {
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment != null && !tag.equals(tabId)) {
                transaction.detach(fragment);
            }
        }
        Fragment fragment = fragmentManager.findFragmentByTag(tabId);
        if (fragment == null) {
            transaction.add(R.id.fl_tab_content, createTabFragment(tabId), tabId);
        } else {
            transaction.attach(fragment);
        }
        transaction.commit();
        fragmentManager.executePendingTransactions();
    }

    private Fragment createTabFragment(String tabId) {
        switch (tabId) {
            case TAB_CAMPAIGN_LIST:
                return new CampaignListTabFragment();
            case TAB_PROFILE:
                return new ProfileTabFragment();
            default:
                return new EmptyTabFragment();
        }
    }

    /**
     * CAMPAIGN_LIST selects the list tab. Any other state shows its fragment on the current
     * campaign tab and selects that tab; a state whose fragment is already there only selects it.
     * The bus also hands over the last posted state each time the activity starts: the state this
     * activity took last changes nothing, so the tab the user chose stays.
     */
    @Subscribe
    public void takeCurrentTabFragmentEnum(CurrentTabFragmentEnum currentTabFragmentEnum) {
        if (currentTabFragmentEnum == takenTabFragmentEnum) {
            return;
        }
        takenTabFragmentEnum = currentTabFragmentEnum;
        if (currentTabFragmentEnum == CurrentTabFragmentEnum.CAMPAIGN_LIST) {
            tabHost.setCurrentTabByTag(TAB_CAMPAIGN_LIST);
            return;
        }
        Class<? extends Fragment> fragmentClass = getCurrentCampaignFragmentClass(currentTabFragmentEnum);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment shownFragment = fragmentManager.findFragmentByTag(TAB_CURRENT_CAMPAIGN);
        if (shownFragment != null && shownFragment.getClass() == fragmentClass) {
            tabHost.setCurrentTabByTag(TAB_CURRENT_CAMPAIGN);
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (String tag : TABS) {
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment != null && !tag.equals(TAB_CURRENT_CAMPAIGN)) {
                transaction.detach(fragment);
            }
        }
        if (shownFragment != null) {
            transaction.remove(shownFragment);
        }
        transaction.add(R.id.fl_tab_content, Fragment.instantiate(this, fragmentClass.getName()), TAB_CURRENT_CAMPAIGN);
        transaction.commit();
        fragmentManager.executePendingTransactions();
        tabHost.setCurrentTabByTag(TAB_CURRENT_CAMPAIGN);
    }

    private Class<? extends Fragment> getCurrentCampaignFragmentClass(CurrentTabFragmentEnum currentTabFragmentEnum) {
        switch (currentTabFragmentEnum) {
            case USER_NOT_HAVE_CURRENT_CAMPAIGN:
                return UserNotHaveCurrentCampaignTabFragment.class;
            case USER_WAIT_CALL_STICKER_ON:
                return WeitCallStickerOnTabFragment.class;
            case USER_WAIT_STICKER_ON:
                return WeitStickerOnTabFragment.class;
            case USER_READY_TO_START:
                return UserReadyToStartCampaignTabFragment.class;
            case CAMPAIGN_START:
                return CampaignStartTabBFragment.class;
            case CAMPAIGN_FINISH:
                return CampaignFinishFragment.class;
            case LOADING_PHOTO_AFTER_FINISH_CAMPAIGN:
                return SinglyStickerOffFragment.class;
            case WAIT_CALL_STICKER_OFF:
                return WaitCallStickerOffFragment.class;
            case WAIT_STICKER_OFF:
            case WAIT_CONFIRM_STICKER_OFF:
                return WaitStickerOffFragment.class;
            default:
                return EmptyTabFragment.class;
        }
    }
}
