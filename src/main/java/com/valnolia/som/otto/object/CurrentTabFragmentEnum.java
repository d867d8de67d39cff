package com.valnolia.som.otto.object;

/**
 * Which fragment the current-campaign tab shows; posted on the bus when that changes.
 */
public enum CurrentTabFragmentEnum {
    USER_NOT_HAVE_CURRENT_CAMPAIGN,
    USER_WAIT_CALL_STICKER_ON,
    USER_WAIT_STICKER_ON,
    USER_READY_TO_START,
    CAMPAIGN_START,
    CAMPAIGN_FINISH,
    LOADING_PHOTO_AFTER_FINISH_CAMPAIGN,
    WAIT_CALL_STICKER_OFF,
    WAIT_STICKER_OFF,
    WAIT_CONFIRM_STICKER_OFF,
    CAMPAIGN_LIST
}
