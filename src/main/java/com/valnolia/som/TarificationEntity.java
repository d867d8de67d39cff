/*
 * Holds one rate set under a Long id, all as nullable Float values. It has three values named
 * after the colours green, yellow and red, eight named after hour ranges, and twelve numbered car
 * types. It carries no logic of its own. AppStateEntity loads it by tarificationId through
 * TarificationEntityDao and caches the result.
 */
package com.valnolia.som;

public class TarificationEntity {

    private Long id;

    /**
     * Every field is a boxed Float, so an unset value reads as null, and unboxing it to float
     * throws NullPointerException.
     */
    private Float green;
    private Float yellow;
    private Float red;
    /**
     * The hour-range names overlap: 6To23 covers the span that 6To7 through 20To23 split up.
     * Nothing here ties these values together or checks that they agree.
     */
    private Float timeFrom6To7;
    private Float timeFrom7To10;
    private Float timeFrom10To17;
    private Float timeFrom17To20;
    private Float timeFrom20To23;
    /**
     * The Workday variant and timeFrom23To6 are stored as separate values, and this class never
     * chooses between them.
     */
    private Float timeFrom23To6Workday;
    private Float timeFrom6To23;
    private Float timeFrom23To6;
    /**
     * The car-type values are twelve separate fields rather than an array. Code that selects one
     * by a numeric type must map each number to its getter itself.
     */
    private Float carType1;
    private Float carType2;
    private Float carType3;
    private Float carType4;
    private Float carType5;
    private Float carType6;
    private Float carType7;
    private Float carType8;
    private Float carType9;
    private Float carType10;
    private Float carType11;
    private Float carType12;

    public TarificationEntity() {
    }

    /**
     * The id-only constructor leaves every rate null.
     */
    public TarificationEntity(Long id) {
        this.id = id;
    }

    /**
     * All 23 values after id are positional Float arguments, so swapping two in a call still
     * compiles and stores each under the other's name. The order is green, yellow, red, then the
     * eight hour ranges, then carType1 to carType12.
     */
    public TarificationEntity(Long id, Float green, Float yellow, Float red,
            Float timeFrom6To7, Float timeFrom7To10, Float timeFrom10To17,
            Float timeFrom17To20, Float timeFrom20To23, Float timeFrom23To6Workday,
            Float timeFrom6To23, Float timeFrom23To6, Float carType1,
            Float carType2, Float carType3, Float carType4, Float carType5,
            Float carType6, Float carType7, Float carType8, Float carType9,
            Float carType10, Float carType11, Float carType12) {
        this.id = id;
        this.green = green;
        this.yellow = yellow;
        this.red = red;
        this.timeFrom6To7 = timeFrom6To7;
        this.timeFrom7To10 = timeFrom7To10;
        this.timeFrom10To17 = timeFrom10To17;
        this.timeFrom17To20 = timeFrom17To20;
        this.timeFrom20To23 = timeFrom20To23;
        this.timeFrom23To6Workday = timeFrom23To6Workday;
        this.timeFrom6To23 = timeFrom6To23;
        this.timeFrom23To6 = timeFrom23To6;
        this.carType1 = carType1;
        this.carType2 = carType2;
        this.carType3 = carType3;
        this.carType4 = carType4;
        this.carType5 = carType5;
        this.carType6 = carType6;
        this.carType7 = carType7;
        this.carType8 = carType8;
        this.carType9 = carType9;
        this.carType10 = carType10;
        this.carType11 = carType11;
        this.carType12 = carType12;
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Float getGreen() {
        return green;
    }

    public void setGreen(Float green) {
        this.green = green;
    }

    public Float getYellow() {
        return yellow;
    }

    public void setYellow(Float yellow) {
        this.yellow = yellow;
    }

    public Float getRed() {
        return red;
    }

    public void setRed(Float red) {
        this.red = red;
    }

    public Float getTimeFrom6To7() {
        return timeFrom6To7;
    }

    public void setTimeFrom6To7(Float timeFrom6To7) {
        this.timeFrom6To7 = timeFrom6To7;
    }

    public Float getTimeFrom7To10() {
        return timeFrom7To10;
    }

    public void setTimeFrom7To10(Float timeFrom7To10) {
        this.timeFrom7To10 = timeFrom7To10;
    }

    public Float getTimeFrom10To17() {
        return timeFrom10To17;
    }

    public void setTimeFrom10To17(Float timeFrom10To17) {
        this.timeFrom10To17 = timeFrom10To17;
    }

    public Float getTimeFrom17To20() {
        return timeFrom17To20;
    }

    public void setTimeFrom17To20(Float timeFrom17To20) {
        this.timeFrom17To20 = timeFrom17To20;
    }

    public Float getTimeFrom20To23() {
        return timeFrom20To23;
    }

    public void setTimeFrom20To23(Float timeFrom20To23) {
        this.timeFrom20To23 = timeFrom20To23;
    }

    public Float getTimeFrom23To6Workday() {
        return timeFrom23To6Workday;
    }

    public void setTimeFrom23To6Workday(Float timeFrom23To6Workday) {
        this.timeFrom23To6Workday = timeFrom23To6Workday;
    }

    public Float getTimeFrom6To23() {
        return timeFrom6To23;
    }

    public void setTimeFrom6To23(Float timeFrom6To23) {
        this.timeFrom6To23 = timeFrom6To23;
    }

    public Float getTimeFrom23To6() {
        return timeFrom23To6;
    }

    public void setTimeFrom23To6(Float timeFrom23To6) {
        this.timeFrom23To6 = timeFrom23To6;
    }

    public Float getCarType1() {
        return carType1;
    }

    public void setCarType1(Float carType1) {
        this.carType1 = carType1;
    }

    public Float getCarType2() {
        return carType2;
    }

    public void setCarType2(Float carType2) {
        this.carType2 = carType2;
    }

    public Float getCarType3() {
        return carType3;
    }

    public void setCarType3(Float carType3) {
        this.carType3 = carType3;
    }

    public Float getCarType4() {
        return carType4;
    }

    public void setCarType4(Float carType4) {
        this.carType4 = carType4;
    }

    public Float getCarType5() {
        return carType5;
    }

    public void setCarType5(Float carType5) {
        this.carType5 = carType5;
    }

    public Float getCarType6() {
        return carType6;
    }

    public void setCarType6(Float carType6) {
        this.carType6 = carType6;
    }

    public Float getCarType7() {
        return carType7;
    }

    public void setCarType7(Float carType7) {
        this.carType7 = carType7;
    }

    public Float getCarType8() {
        return carType8;
    }

    public void setCarType8(Float carType8) {
        this.carType8 = carType8;
    }

    public Float getCarType9() {
        return carType9;
    }

    public void setCarType9(Float carType9) {
        this.carType9 = carType9;
    }

    public Float getCarType10() {
        return carType10;
    }

    public void setCarType10(Float carType10) {
        this.carType10 = carType10;
    }

    public Float getCarType11() {
        return carType11;
    }

    public void setCarType11(Float carType11) {
        this.carType11 = carType11;
    }

    public Float getCarType12() {
        return carType12;
    }

    public void setCarType12(Float carType12) {
        this.carType12 = carType12;
    }
}
