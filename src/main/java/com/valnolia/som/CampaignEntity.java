/*
 * Holds the thirteen columns of one campaign row as nullable boxed fields, which CampaignEntityDao
 * fills through the full constructor or the setters and reads back through the getters in
 * bindValues. The status crosses between the stored integer and Status only by ordinal, in the
 * enum overload of setCampaignStatus and in getCampaignStatusAsEnum, so reordering the Status
 * constants changes the meaning of rows already stored.
 */
package com.valnolia.som;

/**
 * One campaign as stored in CAMPAIGN_ENTITY. The status is kept as the ordinal of Status, which is
 * also the server's campaign_status code.
 */
public class CampaignEntity {

    /**
     * Primary key; it stays null until insert, when CampaignEntityDao.updateKeyAfterInsert copies
     * the SQLite row id into it.
     */
    private Long id;
    private String name;
    private Integer slots;
    private Integer freeSlots;
    private String logoUrl;
    private String description;
    private Long startDate;
    private Long stopDate;
    private String stickerUrl;
    /**
     * The three point values are stored as REAL columns and read back with getFloat.
     */
    private Float greenPoints;
    private Float yellowPoints;
    private Float redPoints;
    /**
     * Any integer can be stored here, including one that Status has no constant for.
     */
    private Integer campaignStatus;

    /**
     * Leaves every field null, so a row written from it before any setter runs has only NULL
     * columns.
     */
    public CampaignEntity() {
    }

    public CampaignEntity(Long id) {
        this.id = id;
    }

    /**
     * The parameters come in the same order as the table columns, and CampaignEntityDao.readEntity
     * depends on that order; swapping two parameters of the same type, such as slots and
     * freeSlots, still compiles but moves data into the wrong field.
     */
    public CampaignEntity(Long id, String name, Integer slots, Integer freeSlots, String logoUrl,
            String description, Long startDate, Long stopDate, String stickerUrl,
            Float greenPoints, Float yellowPoints, Float redPoints, Integer campaignStatus) {
        this.id = id;
        this.name = name;
        this.slots = slots;
        this.freeSlots = freeSlots;
        this.logoUrl = logoUrl;
        this.description = description;
        this.startDate = startDate;
        this.stopDate = stopDate;
        this.stickerUrl = stickerUrl;
        this.greenPoints = greenPoints;
        this.yellowPoints = yellowPoints;
        this.redPoints = redPoints;
        this.campaignStatus = campaignStatus;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getSlots() {
        return slots;
    }

    public void setSlots(Integer slots) {
        this.slots = slots;
    }

    public Integer getFreeSlots() {
        return freeSlots;
    }

    public void setFreeSlots(Integer freeSlots) {
        this.freeSlots = freeSlots;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getStartDate() {
        return startDate;
    }

    public void setStartDate(Long startDate) {
        this.startDate = startDate;
    }

    public Long getStopDate() {
        return stopDate;
    }

    public void setStopDate(Long stopDate) {
        this.stopDate = stopDate;
    }

    public String getStickerUrl() {
        return stickerUrl;
    }

    public void setStickerUrl(String stickerUrl) {
        this.stickerUrl = stickerUrl;
    }

    public Float getGreenPoints() {
        return greenPoints;
    }

    public void setGreenPoints(Float greenPoints) {
        this.greenPoints = greenPoints;
    }

    public Float getYellowPoints() {
        return yellowPoints;
    }

    public void setYellowPoints(Float yellowPoints) {
        this.yellowPoints = yellowPoints;
    }

    public Float getRedPoints() {
        return redPoints;
    }

    public void setRedPoints(Float redPoints) {
        this.redPoints = redPoints;
    }

    public Integer getCampaignStatus() {
        return campaignStatus;
    }

    public void setCampaignStatus(Integer campaignStatus) {
        this.campaignStatus = campaignStatus;
    }

    /**
     * A null status (the answer had none) clears the stored one.
     */
    public void setCampaignStatus(Status status) {
        // For example, STARTED stores 1.
        this.campaignStatus = status == null ? null : status.ordinal();
    }

    public Status getCampaignStatusAsEnum() {
        // A code with no constant gives null instead of throwing; for example, a stored 5 reads as
        // null.
        return Status.getCampaignStatus(campaignStatus);
    }

    /**
     * The ordinals are NOT_STARTED 0, STARTED 1 and FINISHED 2.
     */
    public enum Status {
        NOT_STARTED, STARTED, FINISHED;

        /**
         * Null for a null or unknown code.
         */
        public static Status getCampaignStatus(Integer code) {
            // With three constants, valid codes are 0 to 2; for example, 3 or -1 returns null here
            // instead of failing on the array index.
            if (code == null || code < 0 || code >= values().length) {
                return null;
            }
            return values()[code];
        }
    }

}
