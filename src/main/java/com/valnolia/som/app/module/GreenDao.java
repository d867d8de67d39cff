/*
 * Opens the named SQLite database once through the generated DevOpenHelper and keeps the resulting
 * DaoMaster. Each getter then starts a fresh session from it, and construction also turns on query
 * builder SQL and value logging.
 */
package com.valnolia.som.app.module;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.valnolia.som.core.DaoMaster;
import com.valnolia.som.core.DaoSession;

import de.greenrobot.dao.async.AsyncSession;
import de.greenrobot.dao.query.QueryBuilder;

public class GreenDao {

    private DaoMaster daoMaster;

    public GreenDao(Context context, String databaseName){
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, databaseName, null);
        // Opens, and if needed creates, the database synchronously on the constructing thread.
        SQLiteDatabase db = helper.getWritableDatabase();
        daoMaster = new DaoMaster(db);

        /**
         * Log all SQL queries and values
         */
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
    }

    public AsyncSession getAsyncSession(){
        return daoMaster.newSession().startAsyncSession();
    }

    public DaoSession getDaoSession(){
        return daoMaster.newSession();
    }
}
