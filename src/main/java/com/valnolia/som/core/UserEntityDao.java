/*
 * Maps UserEntity objects to rows of the USER_ENTITY SQLite table for greenDAO's AbstractDao,
 * which decides when each method is called. The seven columns share one fixed order in four
 * places: createTable declares them, bindValues writes them at statement indexes 1 to 7, both
 * readEntity methods read them at cursor offsets offset to offset+6, and Properties numbers them 0
 * to 6. Adding or moving a column means changing all four places together. When an insert leaves
 * _id unset, SQLite picks the row id and updateKeyAfterInsert copies it back into the entity.
 */
package com.valnolia.som.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.valnolia.som.UserEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "USER_ENTITY".
*/
public class UserEntityDao extends AbstractDao<UserEntity, Long> {

    public static final String TABLENAME = "USER_ENTITY";




    public UserEntityDao(DaoConfig config) {
        super(config);
    }
    
    public UserEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'USER_ENTITY' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'MODERATION_STATUS' INTEGER," + // 1: moderationStatus
                "'STICKER_STATUS' INTEGER," + // 2: stickerStatus
                "'TIME_PLACE' TEXT," + // 3: timePlace
                "'CAR_\u0421LASS' INTEGER," + // 4: carClass
                "'CAR_TARIFF' REAL," + // 5: carTariff
                "'USER_CAMPAIGN_ID' INTEGER);"); // 6: userCampaignId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER_ENTITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserEntity entity) {
        // greenDAO reuses this statement, and null fields below are skipped rather than bound.
        // Clearing first makes a skipped field go in as NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // An unbound id is inserted as NULL, so SQLite assigns the row id. For example, an
            // insert with id null might get row id 42, which updateKeyAfterInsert then sets on the
            // entity.
            stmt.bindLong(1, id);
        }
 
        Integer moderationStatus = entity.getModerationStatus();
        if (moderationStatus != null) {
            stmt.bindLong(2, moderationStatus);
        }
 
        Integer stickerStatus = entity.getStickerStatus();
        if (stickerStatus != null) {
            stmt.bindLong(3, stickerStatus);
        }
 
        String timePlace = entity.getTimePlace();
        if (timePlace != null) {
            stmt.bindString(4, timePlace);
        }
 
        Integer carClass = entity.getCarClass();
        if (carClass != null) {
            stmt.bindLong(5, carClass);
        }
 
        Float carTariff = entity.getCarTariff();
        if (carTariff != null) {
            // The Float widens to double here and is read back with getFloat, so a value such as
            // 2.5f comes back unchanged.
            stmt.bindDouble(6, carTariff);
        }
 
        Long userCampaignId = entity.getUserCampaignId();
        if (userCampaignId != null) {
            stmt.bindLong(7, userCampaignId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserEntity readEntity(Cursor cursor, int offset) {
        // Reads seven columns starting at offset, so this entity's block can follow other columns
        // in a joined cursor. Each SQL NULL becomes a Java null rather than 0.
        UserEntity entity = new UserEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // moderationStatus
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // stickerStatus
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // timePlace
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // carClass
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // carTariff
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // userCampaignId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserEntity entity, int offset) {
        // Uses the same mapping, but overwrites every field of an existing object, including
        // setting fields to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setModerationStatus(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setStickerStatus(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setTimePlace(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCarClass(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setCarTariff(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setUserCampaignId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(UserEntity entity, long rowId) {
        // Because _id aliases the row id, the row id SQLite reports is the key itself.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao write into entity objects, which it needs in order to
        // call updateKeyAfterInsert after an insert.
        return true;
    }
    
    /** Properties of entity UserEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument equals the cursor offset and the bind index minus one. The true flag
         * marks the primary key, and the last argument is the SQL column name that query builders
         * emit.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ModerationStatus = new Property(1, Integer.class, "moderationStatus", false, "MODERATION_STATUS");
        public final static Property StickerStatus = new Property(2, Integer.class, "stickerStatus", false, "STICKER_STATUS");
        public final static Property TimePlace = new Property(3, String.class, "timePlace", false, "TIME_PLACE");
        public final static Property CarClass = new Property(4, Integer.class, "carClass", false, "CAR_\u0421LASS");
        public final static Property CarTariff = new Property(5, Float.class, "carTariff", false, "CAR_TARIFF");
        public final static Property UserCampaignId = new Property(6, Long.class, "userCampaignId", false, "USER_CAMPAIGN_ID");
    };

}
