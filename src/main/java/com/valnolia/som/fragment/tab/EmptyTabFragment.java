/*
 * Holds the current campaign tab while its real state is worked out. On each resume it shows a
 * progress dialog and requests the sticker status. When the answer arrives, it loads the current
 * user from the local database and maps the sticker status to a CurrentTabFragmentEnum. For a
 * confirmed sticker, the campaign's status is used instead. It then dismisses the dialog and posts
 * the value on the event bus for subscribers. The dialog is also dismissed on pause.
 */
package com.valnolia.som.fragment.tab;

import com.valnolia.som.CampaignEntity;
import com.valnolia.som.R;
import com.valnolia.som.UserEntity;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.core.DaoSession;
import com.valnolia.som.fragment.base.SomBaseFragment;
import com.valnolia.som.network.request.GetStickerStatusRequest;
import com.valnolia.som.otto.BusProvider;
import com.valnolia.som.otto.object.CurrentTabFragmentEnum;

import hugo.weaving.DebugLog;

public class EmptyTabFragment extends SomBaseFragment {

    @Override
    public int getViewRes() {
        return R.layout.fragment_empty;
    }

    @Override
    public void afterCreateView() {
        getSomBaseActivity().getSupportActionBar().setTitle(getString(R.string.title_fragment_current_campaign_tab));
    }

    @Override
    public void onResume() {
        super.onResume();

        getSomBaseActivity().showProgressDialog();
        // Runs on every resume, so the posted state is refreshed each time the tab comes back into
        // view.
        GetStickerStatusRequest.startRequest(answer -> finishGetStickerStatusRequest(), getSomBaseActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the dialog from staying up once the tab is paused; the request may still answer
        // later and post its result.
        getSomBaseActivity().dismissProgressDialog();
    }

    @DebugLog
    private void finishGetStickerStatusRequest() {
        DaoSession daoSession = SomApplication.getGreenDao().getDaoSession();
        UserEntity userEntity = daoSession.getUserEntityDao().load(SomApplication.getCurrentUserId());
        // This default is posted for any sticker status not matched below, and for a confirmed
        // sticker whose campaign status is none of the three handled.
        CurrentTabFragmentEnum currentTabFragmentEnum = CurrentTabFragmentEnum.USER_NOT_HAVE_CURRENT_CAMPAIGN;
        CampaignEntity campaignEntity;

        // Most sticker statuses map one to one onto a tab state. Only STICKER_CONFIRMED also
        // consults the user's campaign.
        switch (userEntity.getStickerStatusAsEnumElement()) {
            case USER_STICKER_OFF_HIMSELF: {
                currentTabFragmentEnum = CurrentTabFragmentEnum.LOADING_PHOTO_AFTER_FINISH_CAMPAIGN;
                break;
            }

            case WAIT_CALL_STICKER_ON: {
                currentTabFragmentEnum = CurrentTabFragmentEnum.USER_WAIT_CALL_STICKER_ON;
                break;
            }

            case WAIT_STICKER_ON: {
                currentTabFragmentEnum = CurrentTabFragmentEnum.USER_WAIT_STICKER_ON;
                break;
            }

            case WAIT_CALL_STICKER_OFF: {
                currentTabFragmentEnum = CurrentTabFragmentEnum.WAIT_CALL_STICKER_OFF;
                break;
            }

            case WAIT_STICKER_OFF: {
                currentTabFragmentEnum = CurrentTabFragmentEnum.WAIT_STICKER_OFF;
                break;
            }

            case WAIT_CONFIRM_STICKER_OFF: {
                currentTabFragmentEnum = CurrentTabFragmentEnum.WAIT_CONFIRM_STICKER_OFF;
                break;
            }

            case STICKER_CONFIRMED: {
                // Loads the user's campaign by the id stored on the user entity; its status picks
                // the tab state.
                campaignEntity = daoSession.getCampaignEntityDao().load(userEntity.getUserCampaignId());
                // Each inner branch dismisses the dialog, posts, and returns on its own, so the
                // code after the outer switch runs only for the other sticker statuses. For
                // example, a STARTED campaign posts CAMPAIGN_START.
                switch (campaignEntity.getCampaignStatusAsEnum()) {
                    case NOT_STARTED: {
                        currentTabFragmentEnum = CurrentTabFragmentEnum.USER_READY_TO_START;
                        getSomBaseActivity().dismissProgressDialog();
                        BusProvider.getInstance().post(currentTabFragmentEnum);
                        return;
                    }
                    case STARTED: {
                        currentTabFragmentEnum = CurrentTabFragmentEnum.CAMPAIGN_START;
                        getSomBaseActivity().dismissProgressDialog();
                        BusProvider.getInstance().post(currentTabFragmentEnum);
                        return;
                    }
                    case FINISHED: {
                        currentTabFragmentEnum = CurrentTabFragmentEnum.CAMPAIGN_FINISH;
                        getSomBaseActivity().dismissProgressDialog();
                        BusProvider.getInstance().post(currentTabFragmentEnum);
                        return;
                    }
                    // An unmatched campaign status posts the initial
                    // USER_NOT_HAVE_CURRENT_CAMPAIGN value.
                    default: {
                        getSomBaseActivity().dismissProgressDialog();
                        BusProvider.getInstance().post(currentTabFragmentEnum);
                        return;
                    }
                }
            }
            default: {
                break;
            }
        }

        // Reached from every outer case except STICKER_CONFIRMED, including the default, with
        // whatever value the switch set.
        getSomBaseActivity().dismissProgressDialog();
        BusProvider.getInstance().post(currentTabFragmentEnum);
    }

}
