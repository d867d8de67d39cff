/*
 * Base answer with the user's moderation status and car class as raw integers, which are null when
 * their keys are missing from the reply.
 */
package com.valnolia.som.network.answer;

import com.google.gson.annotations.SerializedName;

/**
 * Класс ответ от сервера. Статус модерации пользователя
 */
public class ModerationStatusAnswer extends SomBaseAnswer {
    @SerializedName("moderation_status")
    private Integer moderationStatus;

    @SerializedName("car_class")
    private Integer carClass;

    public ModerationStatusAnswer() {
    }

    public Integer getModerationStatus() {
        return moderationStatus;
    }

    public Integer getCarClass() {
        return carClass;
    }

}
