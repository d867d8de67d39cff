/*
 * Tariff reply that Gson parses into four nested objects: region rates per colour, workday and
 * weekend rates per time band, and rates per car class. Keys such as 6-7 or 1 are not valid Java
 * identifiers, so each field names its key through SerializedName. The inner classes only store
 * boxed floats; nothing here picks a band for a given hour or combines the tables, and any key
 * absent from the JSON leaves its field null. The toString methods nest, with the outer one
 * pulling in each inner toString through string concatenation.
 */
package com.valnolia.som.network.answer;

import com.google.gson.annotations.SerializedName;

/**
 * Класс ответ от сервера. Тарификация
 */
public class TarificationsAnswer extends SomBaseAnswer {

    @SerializedName("region")
    private Region region;

    @SerializedName("workday")
    private Workday workday;

    @SerializedName("weekend")
    private Weekend weekend;

    @SerializedName("car_classes")
    private CarClasses carClasses;

    public TarificationsAnswer() {
    }


    public Region getRegion() {
        return region;
    }

    public Workday getWorkday() {
        return workday;
    }

    public Weekend getWeekend() {
        return weekend;
    }

    public CarClasses getCarClasses() {
        return carClasses;
    }

    /**
     * Concatenation handles null references and calls the inner toString methods. For a region of
     * green 1.5, yellow 1.0 and red 0.5, that segment reads Region => green =>1.5; yellow =>1.0;
     * red =>0.5, and a missing region prints as Region =>null.
     */
    @Override
    public String toString() {
        return " errorCode =>" + getErrorCode() + "; "
                + "Msg =>" + getMsg() + "; "
                + "Region =>" + region + "; "
                + "Workday =>" + workday + "; "
                + "Weekend =>" + weekend + "; "
                + "CarClasses =>" + carClasses;
    }

    /**
     * Three boxed rates keyed green, yellow and red, the same colour keys CampaignInfo uses for
     * its areas. The class is not static, so each instance is tied to an enclosing
     * TarificationsAnswer.
     */
    public class Region {

        @SerializedName("green")
        private Float green;

        @SerializedName("yellow")
        private Float yellow;

        @SerializedName("red")
        private Float red;

        public Float getGreen() {
            return green;
        }

        public Float getYellow() {
            return yellow;
        }

        public Float getRed() {
            return red;
        }

        @Override
        public String toString() {
            return " green =>" + getGreen() + "; "
                    + "yellow =>" + getYellow() + "; "
                    + "red =>" + getRed();
        }
    }

    /**
     * Workday rates across six hour ranges keyed 6-7, 7-10, 10-17, 17-20, 20-23 and 23-6, which
     * together run from 6 round to 6.
     */
    public class Workday {

        @SerializedName("6-7")
        private Float timeFrom6To7;

        @SerializedName("7-10")
        private Float timeFrom7To10;

        @SerializedName("10-17")
        private Float timeFrom10To17;

        @SerializedName("17-20")
        private Float timeFrom17To20;

        @SerializedName("20-23")
        private Float timeFrom20To23;

        /**
         * Here the start exceeds the end, so a plain from <= hour < to test never matches this
         * band; hour 2 falls in it only by wrapping past midnight.
         */
        @SerializedName("23-6")
        private Float timeFrom23To6;

        public Float getTimeFrom6To7() {
            return timeFrom6To7;
        }

        public Float getTimeFrom7To10() {
            return timeFrom7To10;
        }

        public Float getTimeFrom10To17() {
            return timeFrom10To17;
        }

        public Float getTimeFrom17To20() {
            return timeFrom17To20;
        }

        public Float getTimeFrom20To23() {
            return timeFrom20To23;
        }

        public Float getTimeFrom23To6() {
            return timeFrom23To6;
        }


        /**
         * Prints all six bands in key order, with absent ones shown as null.
         */
        @Override
        public String toString() {
            return "timeFrom6To7 =>" + getTimeFrom6To7() + "; "
                    + "timeFrom7To10 =>" + getTimeFrom7To10() + "; "
                    + "timeFrom10To17 =>" + getTimeFrom10To17() + "; "
                    + "timeFrom17To20 =>" + getTimeFrom17To20() + "; "
                    + "timeFrom20To23 =>" + getTimeFrom20To23() + "; "
                    + "timeFrom23To6 =>" + getTimeFrom23To6();
        }
    }

    /**
     * Weekend rates with only two bands, 6-23 and 23-6, the second again spanning midnight.
     */
    public class Weekend {

        @SerializedName("6-23")
        private Float timeFrom6To23;

        @SerializedName("23-6")
        private Float timeFrom23To6;

        public Float getTimeFrom6To23() {
            return timeFrom6To23;
        }

        public Float getTimeFrom23To6() {
            return timeFrom23To6;
        }

        @Override
        public String toString() {
            return " timeFrom6To23 =>" + getTimeFrom6To23() + "; "
                    + "timeFrom23To6 =>" + getTimeFrom23To6();
        }
    }

    /**
     * Rates for car classes keyed 1 through 12. LoginAnswer and ModerationStatusAnswer expose a
     * car class as an integer, but nothing here maps such a value to its field.
     */
    public class CarClasses {

        /**
         * JSON key "1" maps to type1 and so on up to key "12" for type12; a class number outside 1
         * to 12 has no field.
         */
        @SerializedName("1")
        private Float type1;

        @SerializedName("2")
        private Float type2;

        @SerializedName("3")
        private Float type3;

        @SerializedName("4")
        private Float type4;

        @SerializedName("5")
        private Float type5;

        @SerializedName("6")
        private Float type6;

        @SerializedName("7")
        private Float type7;

        @SerializedName("8")
        private Float type8;

        @SerializedName("9")
        private Float type9;

        @SerializedName("10")
        private Float type10;

        @SerializedName("11")
        private Float type11;

        @SerializedName("12")
        private Float type12;


        public Float getType1() {
            return type1;
        }

        public Float getType2() {
            return type2;
        }

        public Float getType3() {
            return type3;
        }

        public Float getType4() {
            return type4;
        }

        public Float getType5() {
            return type5;
        }

        public Float getType6() {
            return type6;
        }

        public Float getType7() {
            return type7;
        }

        public Float getType8() {
            return type8;
        }

        public Float getType9() {
            return type9;
        }

        public Float getType10() {
            return type10;
        }

        public Float getType11() {
            return type11;
        }

        public Float getType12() {
            return type12;
        }

        /**
         * Lists all twelve rates in numeric order, each followed by a semicolon except the last.
         */
        @Override
        public String toString() {
            return "type1 =>" + getType1() + "; "
                    + "type2 =>" + getType2() + "; "
                    + "type3 =>" + getType3() + "; "
                    + "type4 =>" + getType4() + "; "
                    + "type5 =>" + getType5() + "; "
                    + "type6 =>" + getType6() + "; "
                    + "type7 =>" + getType7() + "; "
                    + "type8 =>" + getType8() + "; "
                    + "type9 =>" + getType9() + "; "
                    + "type10 =>" + getType10() + "; "
                    + "type11 =>" + getType11() + "; "
                    + "type12 =>" + getType12();
        }
    }

}
