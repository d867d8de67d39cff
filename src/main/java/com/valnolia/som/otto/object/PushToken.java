/*
 * Carries a push user id string as an event, and BusProvider caches the last one posted.
 */
package com.valnolia.som.otto.object;

public class PushToken {

    private String pushUserId;

    public PushToken(String id) {
        pushUserId = id;
    }

    public String getPushUserId() {
        return pushUserId;
    }


    public static final String ERROR_PUSH_CONNECT = "ERROR_PUSH_CONNECT";
}
