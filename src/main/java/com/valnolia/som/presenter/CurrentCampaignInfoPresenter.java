package com.valnolia.som.presenter;

import android.view.View;

import com.valnolia.som.CampaignEntity;
import com.valnolia.som.SomDateFormat;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.network.answer.UserHistoryAnswer;
import com.valnolia.som.view.CurrentCampaignInfoView;
import com.squareup.picasso.Picasso;

/**
 * Fills a CurrentCampaignInfoView with a campaign or an archived one: the logo, the start and stop
 * dates as the two values, and the description. With foldDescription the description shows only
 * its first lines until the details view is clicked; without it the details view is hidden.
 */
public class CurrentCampaignInfoPresenter {

    private static final int FOLDED_DESCRIPTION_LINES = 3;

    private final CurrentCampaignInfoView currentCampaignInfoView;

    public CurrentCampaignInfoPresenter(CurrentCampaignInfoView currentCampaignInfoView, boolean foldDescription) {
        this.currentCampaignInfoView = currentCampaignInfoView;
        if (foldDescription) {
            currentCampaignInfoView.getDescriptionTextView().setMaxLines(FOLDED_DESCRIPTION_LINES);
            currentCampaignInfoView.getDetailsView().setOnClickListener(v -> unfoldDescription());
            currentCampaignInfoView.getDetailsImageView().setOnClickListener(v -> unfoldDescription());
        } else {
            hideDetails();
        }
    }

    /**
     * Loads the stored campaign; an id with no stored row leaves the view as it is.
     */
    public void setCampaignId(Long campaignId) {
        CampaignEntity campaignEntity = SomApplication.getGreenDao().getDaoSession().getCampaignEntityDao().load(campaignId);
        if (campaignEntity != null) {
            setCampaign(campaignEntity);
        }
    }

    public void setCampaign(CampaignEntity campaignEntity) {
        fill(campaignEntity.getLogoUrl(), campaignEntity.getStartDate(), campaignEntity.getStopDate(), campaignEntity.getDescription());
    }

    public void setArchive(UserHistoryAnswer.Archive archive) {
        fill(archive.getImg_url(), archive.getDate_start(), archive.getDate_end(), archive.getDescr());
    }

    private void fill(String logoUrl, long startDate, long stopDate, String description) {
        Picasso.with(currentCampaignInfoView.getContext()).load(logoUrl).into(currentCampaignInfoView.getLogoImageView());
        currentCampaignInfoView.getTvFirstValue().setText(SomDateFormat.format(startDate));
        currentCampaignInfoView.getTvSecondValue().setText(SomDateFormat.format(stopDate));
        currentCampaignInfoView.getDescriptionTextView().setText(description);
    }

    private void unfoldDescription() {
        currentCampaignInfoView.getDescriptionTextView().setMaxLines(Integer.MAX_VALUE);
        hideDetails();
    }

    private void hideDetails() {
        currentCampaignInfoView.getDetailsView().setVisibility(View.GONE);
        currentCampaignInfoView.getDetailsImageView().setVisibility(View.GONE);
    }
}
