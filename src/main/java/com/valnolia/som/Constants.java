/*
 * Collects the string keys used to name values such as a name, a phone number, car details, car
 * images and the old and new passwords.
 */
package com.valnolia.som;

public class Constants {

    public static final String NAME = "name";
    public static final String PHONE = "phone";

    public static final String KEY_SPEEDOMETER = "speedometer";
    public static final String KEY_UNSTICK = "unstick";

    public static final String KEY_CAR_MODEL = "car_model";
    public static final String KEY_CAR_COLOR = "car_color";
    public static final String KEY_CAR_YEAR = "car_year";
    public static final String KEY_CAR_NUMBER = "car_number";
    public static final String KEY_CAR_IMG_ = "car_img_";
    /**
     * The image keys are built from the shared prefix, giving car_img_1, car_img_2 and car_img_3,
     * so changing the prefix renames all three.
     */
    public static final String KEY_CAR_IMG_1 = KEY_CAR_IMG_ + "1";
    public static final String KEY_CAR_IMG_2 = KEY_CAR_IMG_ + "2";
    public static final String KEY_CAR_IMG_3 = KEY_CAR_IMG_ + "3";

    public static final String KEY_OLD_PASS = "pass";
    public static final String KEY_NEW_PASS = "new_pass";
}
