/*
 * Holds the user row as nullable boxed fields and converts the two integer status columns to and
 * from ModerationStatus and StickerStatus by ordinal. The enum setters store ordinal(), and the
 * enum getters index values() with the stored integer. The order in which both enums declare their
 * constants is therefore the mapping that stored rows and server values depend on.
 */
package com.valnolia.som;

/**
 * The logged-in user as stored in USER_ENTITY. Moderation and sticker status are kept as the
 * ordinals of the enums below, which is also how the server sends them.
 */
public class UserEntity {

    private Long id;
    /**
     * Ordinal of ModerationStatus: 0 NOT_YET, 1 ACCEPT, 2 REJECTED.
     */
    private Integer moderationStatus;
    /**
     * Ordinal of StickerStatus, from 0 (NULL) to 7 (WAIT_CONFIRM_STICKER_OFF).
     */
    private Integer stickerStatus;
    private String timePlace;
    private Integer carClass;
    private Float carTariff;
    private Long userCampaignId;

    public UserEntity() {
    }

    public UserEntity(Long id) {
        this.id = id;
    }

    /**
     * The parameters follow the field order; the status arguments are raw ordinals, not enum
     * constants.
     */
    public UserEntity(Long id, Integer moderationStatus, Integer stickerStatus, String timePlace,
            Integer carClass, Float carTariff, Long userCampaignId) {
        this.id = id;
        this.moderationStatus = moderationStatus;
        this.stickerStatus = stickerStatus;
        this.timePlace = timePlace;
        this.carClass = carClass;
        this.carTariff = carTariff;
        this.userCampaignId = userCampaignId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getModerationStatus() {
        return moderationStatus;
    }

    public void setModerationStatus(Integer moderationStatus) {
        this.moderationStatus = moderationStatus;
    }

    public Integer getStickerStatus() {
        return stickerStatus;
    }

    public void setStickerStatus(Integer stickerStatus) {
        this.stickerStatus = stickerStatus;
    }

    public String getTimePlace() {
        return timePlace;
    }

    public void setTimePlace(String timePlace) {
        this.timePlace = timePlace;
    }

    public Integer getCarClass() {
        return carClass;
    }

    public void setCarClass(Integer carClass) {
        this.carClass = carClass;
    }

    public Float getCarTariff() {
        return carTariff;
    }

    public void setCarTariff(Float carTariff) {
        this.carTariff = carTariff;
    }

    public Long getUserCampaignId() {
        return userCampaignId;
    }

    public void setUserCampaignId(Long userCampaignId) {
        this.userCampaignId = userCampaignId;
    }

    public void setModerationStatus(ModerationStatus moderationStatus) {
        // Stores the ordinal; for example, ACCEPT becomes 1.
        this.moderationStatus = moderationStatus.ordinal();
    }

    public ModerationStatus getModerationStatusAsEnumElement() {
        // Unboxes the stored integer and uses it as an index; for example, 2 gives REJECTED.
        return ModerationStatus.values()[this.moderationStatus];
    }

    public void setStickerStatus(StickerStatus stickerStatus) {
        // For example, STICKER_CONFIRMED stores 3.
        this.stickerStatus = stickerStatus.ordinal();
    }

    /**
     * A user without a sticker status (for example one the login left rejected) reads as NULL.
     */
    public StickerStatus getStickerStatusAsEnumElement() {
        // A null and a stored 0 both come back as NULL, because NULL is ordinal 0.
        return stickerStatus == null ? StickerStatus.NULL : StickerStatus.getStickerStatus(stickerStatus);
    }

    public enum ModerationStatus {
        NOT_YET, ACCEPT, REJECTED
    }

    public enum StickerStatus {
        /**
         * NULL stands first so that it takes ordinal 0.
         */
        NULL,
        WAIT_CALL_STICKER_ON,
        WAIT_STICKER_ON,
        STICKER_CONFIRMED,
        USER_STICKER_OFF_HIMSELF,
        WAIT_CALL_STICKER_OFF,
        WAIT_STICKER_OFF,
        WAIT_CONFIRM_STICKER_OFF;

        public static StickerStatus getStickerStatus(int stickerStatus) {
            // Direct index into values(); for example, 5 gives WAIT_CALL_STICKER_OFF.
            return values()[stickerStatus];
        }
    }

}
