package com.valnolia.som.network.answer;

import com.google.gson.annotations.SerializedName;

/**
 * Класс ответ от сервера. При регистрации часть 1 вернет полученный user_id
 *
 */
public class RegisterPart1Answer extends SomBaseAnswer {
    @SerializedName("user_id")
    private Long userId;

    public RegisterPart1Answer() {
    }

    /**
     * Null if user_id is absent, which isSuccess does not rule out.
     */
    public Long getUserId() {
        return userId;
    }
}
