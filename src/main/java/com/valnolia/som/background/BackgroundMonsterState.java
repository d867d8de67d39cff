package com.valnolia.som.background;

/**
 * State of location tracking, posted on the bus whenever it changes.
 */
public enum BackgroundMonsterState {
    STOPPED,
    STOPPED_NO_LOCATION,
    STOPPED_NO_CONNECTIVITY,
    STOPPED_CHANGE_TIME,
    LAUNCHED_WITHOUT_LOCATION,
    LAUNCHED
}
