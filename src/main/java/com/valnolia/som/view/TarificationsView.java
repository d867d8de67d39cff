/*
 * Builds a panel from the view_tarifications layout and gives one setter per label, so callers
 * fill it with ready-made strings. Every constructor leads to init, which inflates the layout into
 * this LinearLayout and then has ButterKnife bind the annotated fields to the inflated children.
 * The setters only pass text on to those bound labels and keep no state or formatting of their
 * own.
 */
package com.valnolia.som.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valnolia.som.R;
import com.valnolia.som.view.base.RobotoTextView;

public class TarificationsView extends LinearLayout {

    /**
     * Green, yellow and red tariff labels use the custom Roboto text view; like every bound field
     * here, each stays null until init has run.
     */
    @InjectView(R.id.tv_green_tarifications)
    protected RobotoTextView greenTarificationsTextView;

    @InjectView(R.id.tv_yellow_tarifications)
    protected RobotoTextView yellowTarificationsTextView;

    @InjectView(R.id.tv_red_tarifications)
    protected RobotoTextView redTarificationsTextView;


    /**
     * Six workday labels and, below, two weekend labels, one for each hour range named in its id.
     */
    @InjectView(R.id.tv_workday_time_from_6_to_7)
    protected TextView workdayTimeFrom6To7TextView;

    @InjectView(R.id.tv_workday_time_from_7_to_10)
    protected TextView workdayTimeFrom7To10TextView;

    @InjectView(R.id.tv_workday_time_from_10_to_17)
    protected TextView workdayTimeFrom10To17TextView;

    @InjectView(R.id.tv_workday_time_from_17_to_20)
    protected TextView workdayTimeFrom17To20TextView;

    @InjectView(R.id.tv_workday_time_from_20_to_23)
    protected TextView workdayTimeFrom20To23TextView;

    @InjectView(R.id.tv_workday_time_from_23_to_6)
    protected TextView workdayTimeFrom23To6TextView;

    @InjectView(R.id.tv_weekend_time_from_6_to_23)
    protected TextView weekendTimeFrom6To23;

    @InjectView(R.id.tv_weekend_time_from_23_to_6)
    protected TextView weekendTimeFrom23To6;

    /**
     * Each constructor calls the matching LinearLayout constructor before init, so the view can be
     * built from code or inflated from XML.
     */
    public TarificationsView(Context context) {
        super(context);
        init(context);
    }

    public TarificationsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TarificationsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The four-argument LinearLayout constructor exists only from API level 21.
     */
    public TarificationsView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context);

    }

    private void init(Context context) {
        // Passing this as root attaches the layout's children directly to this view, which is what
        // lets ButterKnife find them by id on the next line.
        inflate(context, R.layout.view_tarifications, this);
        // Must follow inflate: before it the ids are absent and a required view cannot be bound.
        ButterKnife.inject(this);
    }

    /**
     * Each setter writes straight into its label; because every constructor runs init, the labels
     * are bound once a caller has the view.
     */
    public void setGreenTarificationsText(String greenTarificationsText) {
        greenTarificationsTextView.setText(greenTarificationsText);
    }

    public void setYellowTarificationsText(String yellowTarificationsText) {
        yellowTarificationsTextView.setText(yellowTarificationsText);
    }

    public void setRedTarificationsText(String redTarificationsText) {
        redTarificationsTextView.setText(redTarificationsText);
    }

    public void setWorkdayTimeFrom6To7Text(String workdayTimeFrom6To7Text) {
        workdayTimeFrom6To7TextView.setText(workdayTimeFrom6To7Text);
    }

    public void setWorkdayTimeFrom17To20Text(String workdayTimeFrom17To20Text) {
        workdayTimeFrom17To20TextView.setText(workdayTimeFrom17To20Text);
    }

    public void setWorkdayTimeFrom7To10Text(String workdayTimeFrom7To10Text) {
        workdayTimeFrom7To10TextView.setText(workdayTimeFrom7To10Text);
    }

    public void setWorkdayTimeFrom20To23TextView(String workdayTimeFrom20To23) {
        workdayTimeFrom20To23TextView.setText(workdayTimeFrom20To23);
    }

    public void setWorkdayTimeFrom10To17TextView(String workdayTimeFrom10To17) {
        workdayTimeFrom10To17TextView.setText(workdayTimeFrom10To17);
    }


    public void setWorkdayTimeFrom23To6TextView(String workdayTimeFrom23To6) {
        workdayTimeFrom23To6TextView.setText(workdayTimeFrom23To6);
    }

    public void setWeekendTimeFrom6To23TextView(String weekendTimeFrom6To23) {
        this.weekendTimeFrom6To23.setText(weekendTimeFrom6To23);
    }

    public void setWeekendTimeFrom23To6TextView(String weekendTimeFrom23To6) {
        this.weekendTimeFrom23To6.setText(weekendTimeFrom23To6);
    }
}
