/*
 * Stores TarificationEntity objects as rows of a 24-column SQLite table through greenDAO's
 * AbstractDao, with a Long "_id" key followed by 23 nullable Float fields. createTable fixes the
 * column order, and the Properties ordinals, the parameter indices in bindValues and the cursor
 * offsets in both readEntity methods all follow it, so adding or moving a column means changing
 * every one of them in step. Writes go through bindValues, reads through either readEntity, and
 * updateKeyAfterInsert copies the row id of each insert back into the entity.
 */
package com.valnolia.som.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.valnolia.som.TarificationEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "TARIFICATION_ENTITY".
*/
public class TarificationEntityDao extends AbstractDao<TarificationEntity, Long> {

    /**
     * createTable and dropTable spell out this same name as a literal instead of referring to the
     * constant, so a rename has to touch all three.
     */
    public static final String TABLENAME = "TARIFICATION_ENTITY";

    /**
     * Properties of entity TarificationEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the only property flagged as primary key; the remaining 23 properties are
         * Float and numbered 1 to 23 in column order.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Green = new Property(1, Float.class, "green", false, "GREEN");
        public final static Property Yellow = new Property(2, Float.class, "yellow", false, "YELLOW");
        public final static Property Red = new Property(3, Float.class, "red", false, "RED");
        /**
         * The eight time fields hold ordinals 4 to 11, directly after the three colour fields at 1
         * to 3.
         */
        public final static Property TimeFrom6To7 = new Property(4, Float.class, "timeFrom6To7", false, "TIME_FROM6_TO7");
        public final static Property TimeFrom7To10 = new Property(5, Float.class, "timeFrom7To10", false, "TIME_FROM7_TO10");
        public final static Property TimeFrom10To17 = new Property(6, Float.class, "timeFrom10To17", false, "TIME_FROM10_TO17");
        public final static Property TimeFrom17To20 = new Property(7, Float.class, "timeFrom17To20", false, "TIME_FROM17_TO20");
        public final static Property TimeFrom20To23 = new Property(8, Float.class, "timeFrom20To23", false, "TIME_FROM20_TO23");
        public final static Property TimeFrom23To6Workday = new Property(9, Float.class, "timeFrom23To6Workday", false, "TIME_FROM23_TO6_WORKDAY");
        public final static Property TimeFrom6To23 = new Property(10, Float.class, "timeFrom6To23", false, "TIME_FROM6_TO23");
        public final static Property TimeFrom23To6 = new Property(11, Float.class, "timeFrom23To6", false, "TIME_FROM23_TO6");
        /**
         * CarType1 to CarType12 occupy ordinals 12 to 23, so CarTypeN has ordinal N+11; CarType12
         * at 23 is the last column.
         */
        public final static Property CarType1 = new Property(12, Float.class, "carType1", false, "CAR_TYPE1");
        public final static Property CarType2 = new Property(13, Float.class, "carType2", false, "CAR_TYPE2");
        public final static Property CarType3 = new Property(14, Float.class, "carType3", false, "CAR_TYPE3");
        public final static Property CarType4 = new Property(15, Float.class, "carType4", false, "CAR_TYPE4");
        public final static Property CarType5 = new Property(16, Float.class, "carType5", false, "CAR_TYPE5");
        public final static Property CarType6 = new Property(17, Float.class, "carType6", false, "CAR_TYPE6");
        public final static Property CarType7 = new Property(18, Float.class, "carType7", false, "CAR_TYPE7");
        public final static Property CarType8 = new Property(19, Float.class, "carType8", false, "CAR_TYPE8");
        public final static Property CarType9 = new Property(20, Float.class, "carType9", false, "CAR_TYPE9");
        public final static Property CarType10 = new Property(21, Float.class, "carType10", false, "CAR_TYPE10");
        public final static Property CarType11 = new Property(22, Float.class, "carType11", false, "CAR_TYPE11");
        public final static Property CarType12 = new Property(23, Float.class, "carType12", false, "CAR_TYPE12");
    };


    public TarificationEntityDao(DaoConfig config) {
        super(config);
    }
    
    public TarificationEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With IF NOT EXISTS a repeated call leaves an existing table alone; without it, creating
        // a table that already exists makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Each Float field gets a REAL column; AUTOINCREMENT on _id gives a row inserted with a
        // null id a new key that is not reused after deletes.
        db.execSQL("CREATE TABLE " + constraint + "'TARIFICATION_ENTITY' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'GREEN' REAL," + // 1: green
                "'YELLOW' REAL," + // 2: yellow
                "'RED' REAL," + // 3: red
                "'TIME_FROM6_TO7' REAL," + // 4: timeFrom6To7
                "'TIME_FROM7_TO10' REAL," + // 5: timeFrom7To10
                "'TIME_FROM10_TO17' REAL," + // 6: timeFrom10To17
                "'TIME_FROM17_TO20' REAL," + // 7: timeFrom17To20
                "'TIME_FROM20_TO23' REAL," + // 8: timeFrom20To23
                "'TIME_FROM23_TO6_WORKDAY' REAL," + // 9: timeFrom23To6Workday
                "'TIME_FROM6_TO23' REAL," + // 10: timeFrom6To23
                "'TIME_FROM23_TO6' REAL," + // 11: timeFrom23To6
                "'CAR_TYPE1' REAL," + // 12: carType1
                "'CAR_TYPE2' REAL," + // 13: carType2
                "'CAR_TYPE3' REAL," + // 14: carType3
                "'CAR_TYPE4' REAL," + // 15: carType4
                "'CAR_TYPE5' REAL," + // 16: carType5
                "'CAR_TYPE6' REAL," + // 17: carType6
                "'CAR_TYPE7' REAL," + // 18: carType7
                "'CAR_TYPE8' REAL," + // 19: carType8
                "'CAR_TYPE9' REAL," + // 20: carType9
                "'CAR_TYPE10' REAL," + // 21: carType10
                "'CAR_TYPE11' REAL," + // 22: carType11
                "'CAR_TYPE12' REAL);"); // 23: carType12
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw, so callers
        // unsure of the schema should pass true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TARIFICATION_ENTITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TarificationEntity entity) {
        // Clearing first means every field skipped below because it is null is written as SQL NULL
        // rather than a value left bound by an earlier call on this statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameters are 1-based while ordinals are 0-based, so ordinal n always binds to
            // parameter n+1; id at ordinal 0 goes to parameter 1.
            stmt.bindLong(1, id);
        }
 
        Float green = entity.getGreen();
        if (green != null) {
            // The Float unboxes and widens to double for bindDouble; every float value is exactly
            // representable as a double, so nothing is lost on the way in.
            stmt.bindDouble(2, green);
        }
 
        Float yellow = entity.getYellow();
        if (yellow != null) {
            stmt.bindDouble(3, yellow);
        }
 
        Float red = entity.getRed();
        if (red != null) {
            stmt.bindDouble(4, red);
        }
 
        Float timeFrom6To7 = entity.getTimeFrom6To7();
        if (timeFrom6To7 != null) {
            // timeFrom6To7 has ordinal 4 and therefore parameter 5; the other time fields keep the
            // same one-step shift up to timeFrom23To6 at parameter 12.
            stmt.bindDouble(5, timeFrom6To7);
        }
 
        Float timeFrom7To10 = entity.getTimeFrom7To10();
        if (timeFrom7To10 != null) {
            stmt.bindDouble(6, timeFrom7To10);
        }
 
        Float timeFrom10To17 = entity.getTimeFrom10To17();
        if (timeFrom10To17 != null) {
            stmt.bindDouble(7, timeFrom10To17);
        }
 
        Float timeFrom17To20 = entity.getTimeFrom17To20();
        if (timeFrom17To20 != null) {
            stmt.bindDouble(8, timeFrom17To20);
        }
 
        Float timeFrom20To23 = entity.getTimeFrom20To23();
        if (timeFrom20To23 != null) {
            stmt.bindDouble(9, timeFrom20To23);
        }
 
        Float timeFrom23To6Workday = entity.getTimeFrom23To6Workday();
        if (timeFrom23To6Workday != null) {
            stmt.bindDouble(10, timeFrom23To6Workday);
        }
 
        Float timeFrom6To23 = entity.getTimeFrom6To23();
        if (timeFrom6To23 != null) {
            stmt.bindDouble(11, timeFrom6To23);
        }
 
        Float timeFrom23To6 = entity.getTimeFrom23To6();
        if (timeFrom23To6 != null) {
            stmt.bindDouble(12, timeFrom23To6);
        }
 
        Float carType1 = entity.getCarType1();
        if (carType1 != null) {
            // carType1 at ordinal 12 binds to parameter 13, and by the same rule carType12 at
            // ordinal 23 ends on parameter 24.
            stmt.bindDouble(13, carType1);
        }
 
        Float carType2 = entity.getCarType2();
        if (carType2 != null) {
            stmt.bindDouble(14, carType2);
        }
 
        Float carType3 = entity.getCarType3();
        if (carType3 != null) {
            stmt.bindDouble(15, carType3);
        }
 
        Float carType4 = entity.getCarType4();
        if (carType4 != null) {
            stmt.bindDouble(16, carType4);
        }
 
        Float carType5 = entity.getCarType5();
        if (carType5 != null) {
            stmt.bindDouble(17, carType5);
        }
 
        Float carType6 = entity.getCarType6();
        if (carType6 != null) {
            stmt.bindDouble(18, carType6);
        }
 
        Float carType7 = entity.getCarType7();
        if (carType7 != null) {
            stmt.bindDouble(19, carType7);
        }
 
        Float carType8 = entity.getCarType8();
        if (carType8 != null) {
            stmt.bindDouble(20, carType8);
        }
 
        Float carType9 = entity.getCarType9();
        if (carType9 != null) {
            stmt.bindDouble(21, carType9);
        }
 
        Float carType10 = entity.getCarType10();
        if (carType10 != null) {
            stmt.bindDouble(22, carType10);
        }
 
        Float carType11 = entity.getCarType11();
        if (carType11 != null) {
            stmt.bindDouble(23, carType11);
        }
 
        Float carType12 = entity.getCarType12();
        if (carType12 != null) {
            // Parameter 24 is the last placeholder, matching the 24th column of the table.
            stmt.bindDouble(24, carType12);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block starting at offset; a NULL id yields
        // null instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TarificationEntity readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset+23 in creation order; for example with offset 0, red
        // comes from column 3 and carType12 from column 23. Each isNull check keeps SQL NULL as a
        // Java null instead of whatever the numeric getter would return.
        TarificationEntity entity = new TarificationEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1), // green
            cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2), // yellow
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // red
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4), // timeFrom6To7
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // timeFrom7To10
            cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6), // timeFrom10To17
            cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7), // timeFrom17To20
            cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8), // timeFrom20To23
            cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9), // timeFrom23To6Workday
            cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10), // timeFrom6To23
            cursor.isNull(offset + 11) ? null : cursor.getFloat(offset + 11), // timeFrom23To6
            cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12), // carType1
            cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13), // carType2
            cursor.isNull(offset + 14) ? null : cursor.getFloat(offset + 14), // carType3
            cursor.isNull(offset + 15) ? null : cursor.getFloat(offset + 15), // carType4
            cursor.isNull(offset + 16) ? null : cursor.getFloat(offset + 16), // carType5
            cursor.isNull(offset + 17) ? null : cursor.getFloat(offset + 17), // carType6
            cursor.isNull(offset + 18) ? null : cursor.getFloat(offset + 18), // carType7
            cursor.isNull(offset + 19) ? null : cursor.getFloat(offset + 19), // carType8
            cursor.isNull(offset + 20) ? null : cursor.getFloat(offset + 20), // carType9
            cursor.isNull(offset + 21) ? null : cursor.getFloat(offset + 21), // carType10
            cursor.isNull(offset + 22) ? null : cursor.getFloat(offset + 22), // carType11
            cursor.isNull(offset + 23) ? null : cursor.getFloat(offset + 23) // carType12
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TarificationEntity entity, int offset) {
        // Overwrites every field of the given instance, null included, with the same offsets as
        // the constructor-based readEntity, so an object reused for a new row keeps nothing from
        // its previous one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGreen(cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1));
        entity.setYellow(cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2));
        entity.setRed(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setTimeFrom6To7(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        entity.setTimeFrom7To10(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setTimeFrom10To17(cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6));
        entity.setTimeFrom17To20(cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7));
        entity.setTimeFrom20To23(cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8));
        entity.setTimeFrom23To6Workday(cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9));
        entity.setTimeFrom6To23(cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10));
        entity.setTimeFrom23To6(cursor.isNull(offset + 11) ? null : cursor.getFloat(offset + 11));
        // The twelve car type fields read offsets offset+12 to offset+23, matching ordinals 12 to
        // 23.
        entity.setCarType1(cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12));
        entity.setCarType2(cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13));
        entity.setCarType3(cursor.isNull(offset + 14) ? null : cursor.getFloat(offset + 14));
        entity.setCarType4(cursor.isNull(offset + 15) ? null : cursor.getFloat(offset + 15));
        entity.setCarType5(cursor.isNull(offset + 16) ? null : cursor.getFloat(offset + 16));
        entity.setCarType6(cursor.isNull(offset + 17) ? null : cursor.getFloat(offset + 17));
        entity.setCarType7(cursor.isNull(offset + 18) ? null : cursor.getFloat(offset + 18));
        entity.setCarType8(cursor.isNull(offset + 19) ? null : cursor.getFloat(offset + 19));
        entity.setCarType9(cursor.isNull(offset + 20) ? null : cursor.getFloat(offset + 20));
        entity.setCarType10(cursor.isNull(offset + 21) ? null : cursor.getFloat(offset + 21));
        entity.setCarType11(cursor.isNull(offset + 22) ? null : cursor.getFloat(offset + 22));
        entity.setCarType12(cursor.isNull(offset + 23) ? null : cursor.getFloat(offset + 23));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TarificationEntity entity, long rowId) {
        // rowId is the key SQLite assigned to the new row; writing it back lets later updates and
        // deletes find that row by its id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TarificationEntity entity) {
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
        // Returning true tells the base class that entities of this type may be updated through
        // this DAO.
        return true;
    }
    
}
