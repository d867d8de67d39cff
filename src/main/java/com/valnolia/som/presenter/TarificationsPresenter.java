/*
 * Reads the tariff entity from the app state once, in the constructor, and writes each of its
 * eleven values into the view as formatted text: three zone tariffs, six workday time bands and
 * two weekend bands. Nothing is refreshed afterwards, so a changed tariff needs a new presenter.
 */
package com.valnolia.som.presenter;

import android.content.Context;

import com.valnolia.som.R;
import com.valnolia.som.TarificationEntity;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.view.TarificationsView;

/**
 * Shows the stored tariffs in a TarificationsView: the zone tariffs and the workday and weekend
 * time tariffs, each as a multiplier.
 */
public class TarificationsPresenter {

    /**
     * Kept only so getTariffText can resolve the string resource.
     */
    private final Context context;

    public TarificationsPresenter(Context context, TarificationsView tarificationsView) {
        this.context = context;
        // The app state must already hold a tariff entity: every getter below is called on it with
        // no null check.
        TarificationEntity tarificationEntity = SomApplication.getAppState().getTarificationEntity();

        tarificationsView.setGreenTarificationsText(getTariffText(tarificationEntity.getGreen()));
        tarificationsView.setYellowTarificationsText(getTariffText(tarificationEntity.getYellow()));
        tarificationsView.setRedTarificationsText(getTariffText(tarificationEntity.getRed()));

        tarificationsView.setWorkdayTimeFrom6To7Text(getTariffText(tarificationEntity.getTimeFrom6To7()));
        tarificationsView.setWorkdayTimeFrom7To10Text(getTariffText(tarificationEntity.getTimeFrom7To10()));
        tarificationsView.setWorkdayTimeFrom10To17TextView(getTariffText(tarificationEntity.getTimeFrom10To17()));
        tarificationsView.setWorkdayTimeFrom17To20Text(getTariffText(tarificationEntity.getTimeFrom17To20()));
        tarificationsView.setWorkdayTimeFrom20To23TextView(getTariffText(tarificationEntity.getTimeFrom20To23()));
        // The workday night band has its own getter, separate from the weekend night value set
        // below, so the two 23-to-6 bands can differ.
        tarificationsView.setWorkdayTimeFrom23To6TextView(getTariffText(tarificationEntity.getTimeFrom23To6Workday()));

        tarificationsView.setWeekendTimeFrom6To23TextView(getTariffText(tarificationEntity.getTimeFrom6To23()));
        tarificationsView.setWeekendTimeFrom23To6TextView(getTariffText(tarificationEntity.getTimeFrom23To6()));
    }

    private String getTariffText(Float tariff) {
        // The float is passed as the format argument of the string resource, so the resource's
        // format decides how many decimals show.
        return context.getString(R.string.txt_tv_tariff_value, tariff);
    }
}
