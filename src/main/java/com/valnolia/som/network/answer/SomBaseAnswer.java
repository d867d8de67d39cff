/*
 * Common base for server replies, holding the error and msg keys that every subclass inherits.
 */
package com.valnolia.som.network.answer;

import com.google.gson.annotations.SerializedName;

/**
 * Класс ответ от сервера. Базовый ответ
 */
public class SomBaseAnswer {

    @SerializedName("error")
    private Integer errorCode;

    @SerializedName("msg")
    private String msg;

    public SomBaseAnswer() {
    }


    public Integer getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Success is judged by the message alone, ignoring case: msg "OK" gives true even with a
     * nonzero error code, and a null msg gives false.
     */
    public boolean isSuccess() {

        return "ok".equalsIgnoreCase(msg);

    }

    @Override
    public String toString() {
        return " errorCode => " + getErrorCode() + "; "
                + "Msg => " + getMsg();
    }
}
