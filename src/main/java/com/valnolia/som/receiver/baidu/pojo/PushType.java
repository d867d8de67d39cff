package com.valnolia.som.receiver.baidu.pojo;

/**
 * The kind of a push message, sent as its "push_type" ordinal. A campaign message opens that
 * campaign; any other message only informs.
 */
public enum PushType {
    CAMPAIGN;

    /**
     * Returns null for any other type: such a message only informs.
     */
    public static PushType getElement(int type) {
        for (PushType pushType : values()) {
            if (pushType.ordinal() == type) {
                return pushType;
            }
        }
        return null;
    }
}
