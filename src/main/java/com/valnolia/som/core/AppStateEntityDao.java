/*
 * Maps AppStateEntity to the four-column APP_STATE_ENTITY table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, bindValues writes an entity into an insert or
 * update statement, and readKey and the two readEntity methods read a cursor row back. The
 * positions in Properties, the column order in CREATE TABLE, the bind indices and the cursor
 * offsets all follow one order, so a new column has to be added in each of those places. This DAO
 * also keeps its DaoSession and passes it to each entity it attaches.
 */
package com.valnolia.som.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.valnolia.som.AppStateEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "APP_STATE_ENTITY".
*/
public class AppStateEntityDao extends AbstractDao<AppStateEntity, Long> {

    /**
     * Same name as the one written into the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "APP_STATE_ENTITY";

    /**
     * Properties of entity AppStateEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Position 0 is the primary key, column _id, which is also cursor offset 0 and bind index
         * 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Positions 1 to 3 match the cursor offsets; their bind indices are one higher, because
         * SQLite numbers parameters from 1.
         */
        public final static Property AccessToken = new Property(1, String.class, "accessToken", false, "ACCESS_TOKEN");
        public final static Property UserId = new Property(2, Long.class, "userId", false, "USER_ID");
        public final static Property TarificationId = new Property(3, Long.class, "tarificationId", false, "TARIFICATION_ID");
    };

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes null on
     * to each entity.
     */
    private DaoSession daoSession;


    public AppStateEntityDao(DaoConfig config) {
        super(config);
    }
    
    public AppStateEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // For example, true produces "CREATE TABLE IF NOT EXISTS 'APP_STATE_ENTITY' (...".
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column is SQLite's alias for the rowid, so a row inserted with
        // _id unbound gets a new id.
        db.execSQL("CREATE TABLE " + constraint + "'APP_STATE_ENTITY' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'ACCESS_TOKEN' TEXT," + // 1: accessToken
                "'USER_ID' INTEGER," + // 2: userId
                "'TARIFICATION_ID' INTEGER);"); // 3: tarificationId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // For example, true produces "DROP TABLE IF EXISTS 'APP_STATE_ENTITY'".
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'APP_STATE_ENTITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AppStateEntity entity) {
        // Null fields are skipped below, so clearing first makes them NULL instead of the value
        // bound for an earlier entity on the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so SQLite assigns the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(2, accessToken);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }
 
        Long tarificationId = entity.getTarificationId();
        if (tarificationId != null) {
            stmt.bindLong(4, tarificationId);
        }
    }

    @Override
    protected void attachEntity(AppStateEntity entity) {
        // The base class registers the entity first, and then the entity gets this DAO's session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this entity's columns start partway into a wider row; for example, with
        // offset 4 the key comes from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AppStateEntity readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow the column order; a NULL column becomes null rather
        // than 0.
        AppStateEntity entity = new AppStateEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // accessToken
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // tarificationId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AppStateEntity entity, int offset) {
        // Overwrites all four fields of an existing object, which is the in-place refresh that
        // isEntityUpdateable allows.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccessToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTarificationId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AppStateEntity entity, long rowId) {
        // Because _id is the rowid alias, the row id returned by the insert is the new key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AppStateEntity entity) {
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
        // Lets AbstractDao update existing entity objects in place through the three-argument
        // readEntity.
        return true;
    }
    
}
