/*
 * User and car details reply: name, phone, car number, model, colour, year, three car image fields
 * and referal. All are plain strings bound by field name, since none has SerializedName. Setters
 * let callers change a parsed object in place, and toString serializes the whole object back to
 * JSON with a new default Gson, which omits null fields.
 */
package com.valnolia.som.network.answer;

import com.google.gson.Gson;

/**
 * Класс ответ от сервера. Данные пользователя и автомобиля
 */
public class UserInfoAnswer extends SomBaseAnswer {

    private String name;
    private String phone;
    private String car_number;
    private String car_model;
    private String car_color;
    /**
     * The year is stored as a string; no numeric check or conversion happens here.
     */
    private String car_year;
    /**
     * Three separate image fields rather than a list; their getters and setters below are not in
     * numeric order.
     */
    private String car_img_1;
    private String car_img_2;
    private String car_img_3;
    private String referal;

    public String getCar_number() {
        return car_number;
    }

    public void setCar_number(String car_number) {
        this.car_number = car_number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCar_model() {
        return car_model;
    }

    public void setCar_model(String car_model) {
        this.car_model = car_model;
    }

    public String getCar_color() {
        return car_color;
    }

    public void setCar_color(String car_color) {
        this.car_color = car_color;
    }

    public String getCar_year() {
        return car_year;
    }

    public void setCar_year(String car_year) {
        this.car_year = car_year;
    }

    public String getCar_img_1() {
        return car_img_1;
    }

    public void setCar_img_1(String car_img_1) {
        this.car_img_1 = car_img_1;
    }

    public String getReferal() {
        return referal;
    }

    public void setReferal(String referal) {
        this.referal = referal;
    }

    public String getCar_img_3() {
        return car_img_3;
    }

    public void setCar_img_3(String car_img_3) {
        this.car_img_3 = car_img_3;
    }

    public String getCar_img_2() {
        return car_img_2;
    }

    public void setCar_img_2(String car_img_2) {
        this.car_img_2 = car_img_2;
    }

    @Override
    public String toString() {
        // The inherited error and msg are included in the output alongside these fields.
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
