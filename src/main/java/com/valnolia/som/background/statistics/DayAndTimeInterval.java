package com.valnolia.som.background.statistics;

/**
 * Tariff intervals of the day; the id is the time key stored per statistics row and sent to the
 * server.
 */
public enum DayAndTimeInterval {
    WORKDAY_FROM_6_TO_7(1),
    WORKDAY_FROM_7_TO_10(2),
    WORKDAY_FROM_10_TO_17(3),
    WORKDAY_FROM_17_TO_20(4),
    WORKDAY_FROM_20_TO_23(5),
    WORKDAY_FROM_23_TO_6(6),
    WEEKEND_FROM_6_TO_23(7),
    WEEKEND_FROM_23_TO_6(8);

    private final int id;

    DayAndTimeInterval(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
