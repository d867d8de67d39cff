package com.valnolia.som.network.answer;

import com.google.gson.annotations.SerializedName;

/**
 * Класс ответ от сервера. Время с сервера.
 */
public class ServerTimeAnswer extends SomBaseAnswer {

    /**
     * Kept as the raw string; no time parsing happens here.
     */
    @SerializedName("server_time")
    private String serverTime;

    public ServerTimeAnswer() {
    }

    public String getServerTime() {
        return serverTime;
    }
}
