/*
 * Stores PolygonCoordinateEntity objects as rows of a four-column SQLite table through greenDAO's
 * AbstractDao, keyed by a Long "_id". The column order set in createTable is shared by the
 * Properties ordinals, the bind indices in bindValues and the cursor offsets in both readEntity
 * methods, so all of them must change together. Writes go from entity to statement through
 * bindValues, reads go from cursor to entity through readEntity, and updateKeyAfterInsert copies
 * the row id of each insert back onto the entity.
 */
package com.valnolia.som.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.valnolia.som.PolygonCoordinateEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "POLYGON_\u0421OORDINATE_ENTITY".
*/
public class PolygonCoordinateEntityDao extends AbstractDao<PolygonCoordinateEntity, Long> {

    /**
     * The name holds a unicode escape; createTable and dropTable spell out the same literal
     * instead of using this constant, so all three must be edited together.
     */
    public static final String TABLENAME = "POLYGON_\u0421OORDINATE_ENTITY";

    /**
     * Properties of entity PolygonCoordinateEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only this property passes true as primary key; it maps to column "_id" at ordinal 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Lat = new Property(1, Double.class, "lat", false, "LAT");
        public final static Property Lng = new Property(2, Double.class, "lng", false, "LNG");
        public final static Property CampaignIdAndColor = new Property(3, String.class, "campaignIdAndColor", false, "CAMPAIGN_ID_AND_COLOR");
    };


    public PolygonCoordinateEntityDao(DaoConfig config) {
        super(config);
    }
    
    public PolygonCoordinateEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'POLYGON_\u0421OORDINATE_ENTITY' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'LAT' REAL," + // 1: lat
                "'LNG' REAL," + // 2: lng
                "'CAMPAIGN_ID_AND_COLOR' TEXT);"); // 3: campaignIdAndColor
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'POLYGON_\u0421OORDINATE_ENTITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PolygonCoordinateEntity entity) {
        // Clearing first means a field skipped below because it is null goes in as SQL NULL, not a
        // value bound to this statement by an earlier call.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameters are 1-based while ordinals are 0-based, so ordinal n binds to parameter
            // n+1: id 1, lat 2, lng 3, campaignIdAndColor 4.
            stmt.bindLong(1, id);
        }
 
        Double lat = entity.getLat();
        if (lat != null) {
            stmt.bindDouble(2, lat);
        }
 
        Double lng = entity.getLng();
        if (lng != null) {
            stmt.bindDouble(3, lng);
        }
 
        String campaignIdAndColor = entity.getCampaignIdAndColor();
        if (campaignIdAndColor != null) {
            stmt.bindString(4, campaignIdAndColor);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PolygonCoordinateEntity readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset+3 in creation order, so with offset 5 lat comes from
        // column 6; each isNull check keeps SQL NULL as a Java null.
        PolygonCoordinateEntity entity = new PolygonCoordinateEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1), // lat
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // lng
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // campaignIdAndColor
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PolygonCoordinateEntity entity, int offset) {
        // Overwrites every field of the given instance, null included, with the same offsets as
        // the constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLat(cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1));
        entity.setLng(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setCampaignIdAndColor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PolygonCoordinateEntity entity, long rowId) {
        // rowId is the key SQLite assigned to the new row; storing it lets later updates and
        // deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PolygonCoordinateEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
