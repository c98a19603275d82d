/*
 * Stores calendar matter records in the SQLite table matterTB and maps rows to and from
 * MatterBean. The static onCreateTable builds the schema on a database the caller passes in. Every
 * instance method instead fetches its database from DBHelper on each call, so the table must exist
 * before any read or write. Rows are keyed by an autoincrement id: insertMatter returns it, and
 * deleteMatterBean and updateMatterBean match against it.
 */
package com.syvitro.cal.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.syvitro.cal.bean.MatterBean;

import java.util.ArrayList;

public class MatterDao {

    //数据库表名和数据字段信息
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_COLOR = "color";
    private static final String COLUMN_DATE_STR = "dateStr";
    private static final String COLUMN_TITLE_STR = "titleStr";
    private static final String COLUMN_CONTENT_STR = "contentStr";
    private static final String COLUMN_POSITION = "position";

    //建表SQL语句
    private static final String TABLE_NAME_MATTER = "matterTB";
    private static final String TEXT_TYPE = " TEXT";
    private static final String COMMA_SEP = ",";

    /**
     * Schema: id is an autoincrement integer key, the next four columns are text, and position is
     * an integer. With AUTOINCREMENT, SQLite gives each new row an id above the largest ever used,
     * so ids of deleted rows are not handed out again.
     */
    private static final String SQL_CREATE_TABLE_MATTER =
            "CREATE TABLE " + TABLE_NAME_MATTER + " (" +
                    COLUMN_ID + " INTEGER PRIMARY KEY" + " AUTOINCREMENT" + COMMA_SEP +
                    COLUMN_COLOR + TEXT_TYPE + COMMA_SEP +
                    COLUMN_DATE_STR + TEXT_TYPE + COMMA_SEP +
                    COLUMN_TITLE_STR + TEXT_TYPE + COMMA_SEP +
                    COLUMN_CONTENT_STR + TEXT_TYPE + COMMA_SEP +
                    COLUMN_POSITION + " INTEGER " +
                    " )";
    private static final String SQL_DELETE_TABLE_MATTER =
            "DROP TABLE IF EXISTS " + TABLE_NAME_MATTER;


    private static MatterDao sInstance;
    private Context context;

    private MatterDao(Context context) {
        this.context = context;
    }

    /**
     * Wraps the application context rather than the caller's, so the DAO holds no reference to an
     * Activity that may be destroyed.
     */
    public static MatterDao getInstance(Context context) {
        if (sInstance == null) {
            return new MatterDao(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * Both database getters go through DBHelper on every call instead of caching a handle in this
     * class.
     */
    private SQLiteDatabase getReadableDatabase() {
        return DBHelper.getInstance(context).getReadableDatabase();
    }

    private SQLiteDatabase getWritableDatabase() {
        return DBHelper.getInstance(context).getWritableDatabase();
    }

    /**
     * Static, so it can be called with a database that is being created. It runs CREATE TABLE
     * without IF NOT EXISTS, so it fails if matterTB already exists.
     */
    public static void onCreateTable(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_TABLE_MATTER);
    }

    /**
     * The id is bound as a string argument to the WHERE clause; an id with no matching row deletes
     * nothing.
     */
    public void deleteMatterBean(long matterId) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_NAME_MATTER, COLUMN_ID + " = ?", new String[]{String.valueOf(matterId)});
    }

    /**
     * Reads every row in the order SQLite returns them, with no ORDER BY, so callers that need
     * position order must sort. An empty table gives an empty list, not null.
     */
    public ArrayList<MatterBean> getAllMatterBean() {
        ArrayList<MatterBean> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME_MATTER, null);
        // moveToFirst is false on an empty result, which skips the do-while entirely.
        if (cursor.moveToFirst()) {
            do {
                MatterBean matterBean = new MatterBean();
                // Column indices are looked up by name for each row, so the mapping does not
                // depend on column order in the table.
                matterBean.setMatterId(cursor.getInt(cursor.getColumnIndex(COLUMN_ID)));
                matterBean.setColor(cursor.getString(cursor.getColumnIndex(COLUMN_COLOR)));
                matterBean.setDateStr(cursor.getString(cursor.getColumnIndex(COLUMN_DATE_STR)));
                matterBean.setTitleStr(cursor.getString(cursor.getColumnIndex(COLUMN_TITLE_STR)));
                matterBean.setContentStr(cursor.getString(cursor.getColumnIndex(COLUMN_CONTENT_STR)));
                matterBean.setPosition(cursor.getInt(cursor.getColumnIndex(COLUMN_POSITION)));

                list.add(matterBean);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * id is left out so SQLite assigns it. The return value is the new row id, or -1 if the insert
     * failed.
     */
    public long insertMatter(MatterBean matterBean) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_COLOR, matterBean.getColor());
        values.put(COLUMN_DATE_STR, matterBean.getDateStr());
        values.put(COLUMN_TITLE_STR, matterBean.getTitleStr());
        values.put(COLUMN_CONTENT_STR, matterBean.getContentStr());
        values.put(COLUMN_POSITION, matterBean.getPosition());
        return db.insert(TABLE_NAME_MATTER, null, values);
    }

    /**
     * Writes color, date, title and content to the row whose id equals the bean's matterId.
     * Position is not written, so the stored position is kept. Returns the number of rows changed,
     * which is 0 when no row has that id.
     */
    public int updateMatterBean(MatterBean matterBean) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_COLOR, matterBean.getColor());
        values.put(COLUMN_DATE_STR, matterBean.getDateStr());
        values.put(COLUMN_TITLE_STR, matterBean.getTitleStr());
        values.put(COLUMN_CONTENT_STR, matterBean.getContentStr());
        return db.update(TABLE_NAME_MATTER, values, COLUMN_ID + " = ?", new String[]{String.valueOf(matterBean.getMatterId())});
    }
}
