/*
 * Maps CurrentStatisticsEntity objects to rows of a three-column SQLite table and back, for
 * greenDAO's AbstractDao. DaoMaster calls the static createTable and dropTable. AbstractDao calls
 * the instance methods: bindValues fills insert statements, readKey and the two readEntity forms
 * turn cursor rows into entities, and updateKeyAfterInsert and getKey carry the row id between
 * table and object. Column positions 0 to 2 in the SQL, in Properties and in every cursor offset
 * and bind index must stay in the same order.
 */
package com.valnolia.som.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.valnolia.som.CurrentStatisticsEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CURRENT_STATISTICS_ENTITY".
*/
public class CurrentStatisticsEntityDao extends AbstractDao<CurrentStatisticsEntity, Long> {

    public static final String TABLENAME = "CURRENT_STATISTICS_ENTITY";

    /**
     * Properties of entity CurrentStatisticsEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column position, used as the cursor offset and, plus one, as
         * the bind index. The true flag marks Id as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Points = new Property(1, Float.class, "points", false, "POINTS");
        public final static Property Kilometers = new Property(2, Float.class, "kilometers", false, "KILOMETERS");
    };


    public CurrentStatisticsEntityDao(DaoConfig config) {
        super(config);
    }
    
    public CurrentStatisticsEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // '_id' is INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite picks the rowid for an
        // insert with a null id, and it may reuse the key of a deleted highest row.
        db.execSQL("CREATE TABLE " + constraint + "'CURRENT_STATISTICS_ENTITY' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'POINTS' REAL," + // 1: points
                "'KILOMETERS' REAL);"); // 2: kilometers
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CURRENT_STATISTICS_ENTITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CurrentStatisticsEntity entity) {
        // The statement is reused for each entity, so clearing it first makes each null field
        // below go in as NULL rather than as the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Float points = entity.getPoints();
        if (points != null) {
            // The Float widens to double with no loss, and getFloat narrows it back on read, so
            // 0.1f is stored as 0.10000000149011612 and reads back as 0.1f.
            stmt.bindDouble(2, points);
        }
 
        Float kilometers = entity.getKilometers();
        if (kilometers != null) {
            stmt.bindDouble(3, kilometers);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CurrentStatisticsEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor, 0 for a plain select of
        // the table. A NULL column becomes a null field rather than 0.
        CurrentStatisticsEntity entity = new CurrentStatisticsEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1), // points
            cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2) // kilometers
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CurrentStatisticsEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPoints(cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1));
        entity.setKilometers(cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CurrentStatisticsEntity entity, long rowId) {
        // Copies the key that SQLite gave the new row into the entity, so later updates and
        // deletes of the same instance target that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CurrentStatisticsEntity entity) {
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
