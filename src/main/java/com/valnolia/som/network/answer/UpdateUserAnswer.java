package com.valnolia.som.network.answer;

/**
 * Класс ответ от сервера. Обновление данных пользователя
 */
public class UpdateUserAnswer extends SomBaseAnswer {

    /**
     * No SerializedName: the field name itself is the JSON key wrong_pass.
     */
    Integer wrong_pass;

    public UpdateUserAnswer() {
    }

    /**
     * сколько раз ввел неверный пароль, -1 если поле не пришло
     */
    public Integer getWrong_pass() {
        return wrong_pass == null ? -1 : wrong_pass;
    }
}
