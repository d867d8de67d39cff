/*
 * Holds a record of accumulated points and kilometers as nullable Float values under a Long id,
 * with plain accessors and no logic of its own.
 */
package com.valnolia.som;

public class CurrentStatisticsEntity {

    /**
     * Fixed id value 1 offered to callers; the class does not force its own id to it.
     */
    public static final Long DEFAULT_ID = 1l;

    private Long id;

    /**
     * Boxed fields read as null when unset, and unboxing such a value to float throws
     * NullPointerException.
     */
    private Float points;
    private Float kilometers;

    public CurrentStatisticsEntity() {
    }

    public CurrentStatisticsEntity(Long id) {
        this.id = id;
    }

    public CurrentStatisticsEntity(Long id, Float points, Float kilometers) {
        this.id = id;
        this.points = points;
        this.kilometers = kilometers;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Float getPoints() {
        return points;
    }

    public void setPoints(Float points) {
        this.points = points;
    }

    public Float getKilometers() {
        return kilometers;
    }

    public void setKilometers(Float kilometers) {
        this.kilometers = kilometers;
    }

}
