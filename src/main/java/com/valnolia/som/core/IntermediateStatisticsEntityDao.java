/*
 * Maps IntermediateStatisticsEntity objects to rows of an eight-column SQLite table and back, for
 * greenDAO's AbstractDao. DaoMaster calls the static createTable and dropTable, and AbstractDao
 * calls the rest. bindValues fills insert statements, readKey and readEntity turn cursor rows into
 * entities, and updateKeyAfterInsert and getKey pass the row id between table and object.
 * Positions 0 to 7 in the SQL, in Properties, in cursor offsets and, plus one, in bind indexes
 * must keep the same order.
 */
package com.valnolia.som.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.valnolia.som.IntermediateStatisticsEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "INTERMEDIATE_STATISTICS_ENTITY".
*/
public class IntermediateStatisticsEntityDao extends AbstractDao<IntermediateStatisticsEntity, Long> {

    public static final String TABLENAME = "INTERMEDIATE_STATISTICS_ENTITY";

    /**
     * Properties of entity IntermediateStatisticsEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column position. Only Id carries true, which marks '_id' as
         * the primary key used by getKey and readKey.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SyncId = new Property(1, String.class, "syncId", false, "SYNC_ID");
        public final static Property CampaignId = new Property(2, Long.class, "campaignId", false, "CAMPAIGN_ID");
        public final static Property Points = new Property(3, Float.class, "points", false, "POINTS");
        public final static Property Kilometers = new Property(4, Float.class, "kilometers", false, "KILOMETERS");
        public final static Property Polygon = new Property(5, Integer.class, "polygon", false, "POLYGON");
        public final static Property TimeKey = new Property(6, Integer.class, "timeKey", false, "TIME_KEY");
        public final static Property TimeLastSend = new Property(7, Long.class, "timeLastSend", false, "TIME_LAST_SEND");
    };


    public IntermediateStatisticsEntityDao(DaoConfig config) {
        super(config);
    }
    
    public IntermediateStatisticsEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite give a row inserted with a null id a key larger than any key
        // the table has held, so keys of deleted rows are not reused.
        db.execSQL("CREATE TABLE " + constraint + "'INTERMEDIATE_STATISTICS_ENTITY' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SYNC_ID' TEXT," + // 1: syncId
                "'CAMPAIGN_ID' INTEGER," + // 2: campaignId
                "'POINTS' REAL," + // 3: points
                "'KILOMETERS' REAL," + // 4: kilometers
                "'POLYGON' INTEGER," + // 5: polygon
                "'TIME_KEY' INTEGER," + // 6: timeKey
                "'TIME_LAST_SEND' INTEGER);"); // 7: timeLastSend
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'INTERMEDIATE_STATISTICS_ENTITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, IntermediateStatisticsEntity entity) {
        // The same compiled statement serves every insert, so clearing it first makes each field
        // skipped below go in as NULL instead of as the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Leaving parameter 1 unbound lets SQLite choose the key, which updateKeyAfterInsert
            // then writes into the entity.
            stmt.bindLong(1, id);
        }
 
        String syncId = entity.getSyncId();
        if (syncId != null) {
            stmt.bindString(2, syncId);
        }
 
        Long campaignId = entity.getCampaignId();
        if (campaignId != null) {
            stmt.bindLong(3, campaignId);
        }
 
        Float points = entity.getPoints();
        if (points != null) {
            stmt.bindDouble(4, points);
        }
 
        Float kilometers = entity.getKilometers();
        if (kilometers != null) {
            stmt.bindDouble(5, kilometers);
        }
 
        Integer polygon = entity.getPolygon();
        if (polygon != null) {
            // SQLite has one INTEGER storage class, so the Integer is widened to long here and
            // narrowed again by getInt on read.
            stmt.bindLong(6, polygon);
        }
 
        Integer timeKey = entity.getTimeKey();
        if (timeKey != null) {
            stmt.bindLong(7, timeKey);
        }
 
        Long timeLastSend = entity.getTimeLastSend();
        if (timeLastSend != null) {
            // readEntity reads this column with getLong, so values beyond the int range, such as
            // 3000000000, come back intact.
            stmt.bindLong(8, timeLastSend);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public IntermediateStatisticsEntity readEntity(Cursor cursor, int offset) {
        // With offset 0 for a plain table query, column 0 goes to id and column 7 to timeLastSend.
        // A NULL column gives a null field, never 0.
        IntermediateStatisticsEntity entity = new IntermediateStatisticsEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // syncId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // campaignId
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // points
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4), // kilometers
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // polygon
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // timeKey
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // timeLastSend
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, IntermediateStatisticsEntity entity, int offset) {
        // Fills an existing instance instead of making a new one, with the same offsets and null
        // handling as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSyncId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCampaignId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPoints(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setKilometers(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        entity.setPolygon(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setTimeKey(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setTimeLastSend(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(IntermediateStatisticsEntity entity, long rowId) {
        // rowId is the key SQLite gave the inserted row. Writing it back lets getKey return it for
        // later updates and deletes of this instance.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(IntermediateStatisticsEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that the entity's fields may be set, which writing the
        // key back after an insert needs.
        return true;
    }
    
}
