/*
 * Maps CampaignEntity to the thirteen-column CAMPAIGN_ENTITY table through greenDAO's AbstractDao.
 * bindValues writes each non-null field into an insert or update statement, and readKey and the
 * two readEntity methods turn a cursor row back into an entity. The indices in Properties, the
 * columns in CREATE TABLE, the bind indices and the cursor offsets all follow one order, which
 * also matches the full constructor of CampaignEntity. Boxed Integer and Float fields are widened
 * to SQLite's long and double when written and narrowed again when read. Unlike AppStateEntityDao,
 * it keeps no DaoSession and adds nothing when an entity is attached.
 */
package com.valnolia.som.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.valnolia.som.CampaignEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CAMPAIGN_ENTITY".
*/
public class CampaignEntityDao extends AbstractDao<CampaignEntity, Long> {

    /**
     * Same name as the one in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "CAMPAIGN_ENTITY";

    /**
     * Properties of entity CampaignEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property pairs a position, which is the cursor offset and one less than the bind
         * index, with a field name and a column name; for example, FreeSlots is offset 3, bind
         * index 4, column FREE_SLOTS.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Slots = new Property(2, Integer.class, "slots", false, "SLOTS");
        public final static Property FreeSlots = new Property(3, Integer.class, "freeSlots", false, "FREE_SLOTS");
        public final static Property LogoUrl = new Property(4, String.class, "logoUrl", false, "LOGO_URL");
        public final static Property Description = new Property(5, String.class, "description", false, "DESCRIPTION");
        public final static Property StartDate = new Property(6, Long.class, "startDate", false, "START_DATE");
        public final static Property StopDate = new Property(7, Long.class, "stopDate", false, "STOP_DATE");
        public final static Property StickerUrl = new Property(8, String.class, "stickerUrl", false, "STICKER_URL");
        /**
         * The point properties are declared Float, while their columns are REAL.
         */
        public final static Property GreenPoints = new Property(9, Float.class, "greenPoints", false, "GREEN_POINTS");
        public final static Property YellowPoints = new Property(10, Float.class, "yellowPoints", false, "YELLOW_POINTS");
        public final static Property RedPoints = new Property(11, Float.class, "redPoints", false, "RED_POINTS");
        /**
         * Holds the raw status ordinal, not a Status constant.
         */
        public final static Property CampaignStatus = new Property(12, Integer.class, "campaignStatus", false, "CAMPAIGN_STATUS");
    };


    /**
     * Without a session, queries can still run on the config alone.
     */
    public CampaignEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes to the base class only; this class keeps no reference to it.
     */
    public CampaignEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // For example, true produces "CREATE TABLE IF NOT EXISTS 'CAMPAIGN_ENTITY' (...".
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must stay in step with Properties, bindValues and both readEntity
        // methods; _id as INTEGER PRIMARY KEY is SQLite's rowid alias.
        db.execSQL("CREATE TABLE " + constraint + "'CAMPAIGN_ENTITY' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'SLOTS' INTEGER," + // 2: slots
                "'FREE_SLOTS' INTEGER," + // 3: freeSlots
                "'LOGO_URL' TEXT," + // 4: logoUrl
                "'DESCRIPTION' TEXT," + // 5: description
                "'START_DATE' INTEGER," + // 6: startDate
                "'STOP_DATE' INTEGER," + // 7: stopDate
                "'STICKER_URL' TEXT," + // 8: stickerUrl
                "'GREEN_POINTS' REAL," + // 9: greenPoints
                "'YELLOW_POINTS' REAL," + // 10: yellowPoints
                "'RED_POINTS' REAL," + // 11: redPoints
                "'CAMPAIGN_STATUS' INTEGER);"); // 12: campaignStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // For example, true produces "DROP TABLE IF EXISTS 'CAMPAIGN_ENTITY'".
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CAMPAIGN_ENTITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CampaignEntity entity) {
        // Clearing makes every null field skipped below bind as NULL, instead of keeping the value
        // of the previous entity written with the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so SQLite picks the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Integer slots = entity.getSlots();
        if (slots != null) {
            // bindLong widens the Integer; for example, 20 slots are stored as the long 20.
            stmt.bindLong(3, slots);
        }
 
        Integer freeSlots = entity.getFreeSlots();
        if (freeSlots != null) {
            stmt.bindLong(4, freeSlots);
        }
 
        String logoUrl = entity.getLogoUrl();
        if (logoUrl != null) {
            stmt.bindString(5, logoUrl);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
 
        // Both dates are Longs and go through bindLong unchanged.
        Long startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindLong(7, startDate);
        }
 
        Long stopDate = entity.getStopDate();
        if (stopDate != null) {
            stmt.bindLong(8, stopDate);
        }
 
        String stickerUrl = entity.getStickerUrl();
        if (stickerUrl != null) {
            stmt.bindString(9, stickerUrl);
        }
 
        Float greenPoints = entity.getGreenPoints();
        if (greenPoints != null) {
            // bindDouble widens the float exactly; for example, 0.1f is stored as the double
            // nearest to it, and getFloat later narrows that back to 0.1f.
            stmt.bindDouble(10, greenPoints);
        }
 
        Float yellowPoints = entity.getYellowPoints();
        if (yellowPoints != null) {
            stmt.bindDouble(11, yellowPoints);
        }
 
        Float redPoints = entity.getRedPoints();
        if (redPoints != null) {
            stmt.bindDouble(12, redPoints);
        }
 
        Integer campaignStatus = entity.getCampaignStatus();
        if (campaignStatus != null) {
            // Stores the ordinal as it stands; the value is not checked against Status.
            stmt.bindLong(13, campaignStatus);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset places this entity's columns within a wider row; for example, with offset 13
        // the key is read from column 13.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CampaignEntity readEntity(Cursor cursor, int offset) {
        // The arguments follow the constructor's parameter order, which matches the column order;
        // each NULL column becomes null instead of 0.
        CampaignEntity entity = new CampaignEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // slots
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // freeSlots
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // logoUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // description
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // startDate
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // stopDate
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // stickerUrl
            cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9), // greenPoints
            cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10), // yellowPoints
            cursor.isNull(offset + 11) ? null : cursor.getFloat(offset + 11), // redPoints
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12) // campaignStatus
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CampaignEntity entity, int offset) {
        // Refreshes an existing object field by field, so code that holds a reference to it sees
        // the new values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSlots(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setFreeSlots(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setLogoUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStartDate(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setStopDate(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setStickerUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGreenPoints(cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9));
        entity.setYellowPoints(cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10));
        entity.setRedPoints(cursor.isNull(offset + 11) ? null : cursor.getFloat(offset + 11));
        // The conditional has type Integer, because one side is null and the other an int, so the
        // Integer overload of setCampaignStatus is chosen, not the Status one.
        entity.setCampaignStatus(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CampaignEntity entity, long rowId) {
        // Since _id is the rowid alias, the row id returned by the insert becomes the entity's
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CampaignEntity entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Lets AbstractDao update existing CampaignEntity objects in place through the
        // three-argument readEntity.
        return true;
    }
    
}
