package com.valnolia.som.network;

/**
 * The "error" code of a server answer. NONE is an answer without an error.
 */
public enum SomServerErrorType {
    NONE(0),
    WRONG_USER_PHONE_OR_PASSWORD(1),
    NUMBER_IS_ALREADY_IN_DATABASE(2),
    SMS_CODE_WRONG(3),
    ACCESS_TOKEN_NOT_VALID(4),
    WRONG_SMS_PASSWORD(5),
    PHONE_NOT_FOUND_ON_SERVER(6),
    WRONG_REFERRAL(7),
    FINIS_REGISTRATION_FIRS(8),
    ALREADY_IN_ANOTHER_CAMPAIGN(9),
    CAMPAIGN_HAS_ALREADY_STARTED(10),
    NO_FREE_SLOTS_IN_CAPMAIGN(11),
    ERROR_SAVING_FILE_ON_SERVER(12),
    YOU_DONT_HAVE_CONFIRMED_POINTS(13),
    YOU_WAIT_CONFIRM_EDIT_PROFILE(14);

    private final Integer code;

    SomServerErrorType(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }

    /**
     * NONE for a null code; null for a code this app does not know.
     */
    public static SomServerErrorType getElement(Integer code) {
        if (code == null) {
            return NONE;
        }
        for (SomServerErrorType type : values()) {
            if (type.code.equals(code)) {
                return type;
            }
        }
        return null;
    }
}
