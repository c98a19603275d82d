/*
 * Keeps target records in the SQLite table targetTB, mapping each row to a TargetBean with two
 * color strings, a title, content and an integer position. Schema creation is static and uses a
 * database supplied by the caller. Every other method fetches a database from DBHelper for the
 * call. updateTarget leaves position untouched and updateTargetPosition writes only position, so
 * content edits and reordering change separate columns. Rows are identified by the autoincrement
 * targetId that insertTarget returns.
 */
package com.syvitro.cal.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.syvitro.cal.bean.TargetBean;

import java.util.ArrayList;

public class TargetDao {
    private static final String COLUMN_TARGET_ID = "targetId";
    private static final String COLUMN_TARGET_TITLE_COLOR = "titleColor";
    private static final String COLUMN_TARGET_CONTENT_COLOR = "contentColor";
    private static final String COLUMN_TARGET_TITLE_STR = "titleStr";
    private static final String COLUMN_TARGET_CONTENT_STR = "contentStr";
    private static final String COLUMN_TARGET_POSITION = "position";

    //建表SQL语句
    private static final String TABLE_NAME_TARGET = "targetTB";
    private static final String TEXT_TYPE = " TEXT";
    private static final String COMMA_SEP = ",";

    /**
     * targetId is an autoincrement integer key, and position is the only other integer column.
     * Titles, contents and both colors are stored as text.
     */
    private static final String SQL_CREATE_TABLE_TARGET =
            "CREATE TABLE " + TABLE_NAME_TARGET + " (" +
                    COLUMN_TARGET_ID + " INTEGER PRIMARY KEY" + " AUTOINCREMENT" + COMMA_SEP +
                    COLUMN_TARGET_TITLE_COLOR + TEXT_TYPE + COMMA_SEP +
                    COLUMN_TARGET_CONTENT_COLOR + TEXT_TYPE + COMMA_SEP +
                    COLUMN_TARGET_TITLE_STR + TEXT_TYPE + COMMA_SEP +
                    COLUMN_TARGET_CONTENT_STR + TEXT_TYPE + COMMA_SEP +
                    COLUMN_TARGET_POSITION + " INTEGER " +
                    " )";
    private static final String SQL_DELETE_TABLE_TARGET =
            "DROP TABLE IF EXISTS " + TABLE_NAME_TARGET;


    private static TargetDao sInstance;
    private Context context;

    private TargetDao(Context context) {
        this.context = context;
    }

    /**
     * Built on the application context, so no Activity is retained by the DAO.
     */
    public static TargetDao getInstance(Context context) {
        if (sInstance == null) {
            return new TargetDao(context.getApplicationContext());
        }
        return sInstance;
    }

    private SQLiteDatabase getReadableDatabase() {
        return DBHelper.getInstance(context).getReadableDatabase();
    }

    private SQLiteDatabase getWritableDatabase() {
        return DBHelper.getInstance(context).getWritableDatabase();
    }

    /**
     * Runs CREATE TABLE without IF NOT EXISTS, so it only succeeds on a database where targetTB
     * does not exist yet.
     */
    public static void onCreateTable(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_TABLE_TARGET);
    }

    /**
     * Removes the row with this targetId, bound as a string argument; an unknown id removes
     * nothing.
     */
    public void deleteTarget(long targetId) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_NAME_TARGET, COLUMN_TARGET_ID + " = ?", new String[]{String.valueOf(targetId)});
    }

    /**
     * Returns all rows in the order SQLite yields them, with no sorting by position here. An empty
     * table yields an empty list.
     */
    public ArrayList<TargetBean> getAllTargetBean() {
        ArrayList<TargetBean> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME_TARGET, null);
        if (cursor.moveToFirst()) {
            do {
                TargetBean targetBean = new TargetBean();
                // getInt reads the id as an int, the same type updateTargetPosition takes for its
                // id.
                targetBean.setTargetId(cursor.getInt(cursor.getColumnIndex(COLUMN_TARGET_ID)));
                targetBean.setTitleColor(cursor.getString(cursor.getColumnIndex(COLUMN_TARGET_TITLE_COLOR)));
                targetBean.setContentColor(cursor.getString(cursor.getColumnIndex(COLUMN_TARGET_CONTENT_COLOR)));
                targetBean.setTitleStr(cursor.getString(cursor.getColumnIndex(COLUMN_TARGET_TITLE_STR)));
                targetBean.setContentStr(cursor.getString(cursor.getColumnIndex(COLUMN_TARGET_CONTENT_STR)));
                targetBean.setPosition(cursor.getInt(cursor.getColumnIndex(COLUMN_TARGET_POSITION)));

                list.add(targetBean);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Counts rows by running the full SELECT and reading the cursor's row count; for example,
     * three stored targets give 3. The cursor is closed before the count is returned.
     */
    public int getTargetCount() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME_TARGET, null);
        int num = cursor.getCount();
        cursor.close();
        return num;
    }

    /**
     * targetId is omitted so SQLite assigns it. Returns the new row id, or -1 if the insert
     * failed.
     */
    public long insertTarget(TargetBean targetBean) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_TARGET_TITLE_COLOR, targetBean.getTitleColor());
        values.put(COLUMN_TARGET_CONTENT_COLOR, targetBean.getContentColor());
        values.put(COLUMN_TARGET_TITLE_STR, targetBean.getTitleStr());
        values.put(COLUMN_TARGET_CONTENT_STR, targetBean.getContentStr());
        values.put(COLUMN_TARGET_POSITION, targetBean.getPosition());
        return db.insert(TABLE_NAME_TARGET, null, values);
    }

    /**
     * Updates both colors, the title and the content of the row matching the bean's targetId, and
     * returns how many rows changed. Position is not included, so reordering is unaffected.
     */
    public int updateTarget(TargetBean targetBean) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_TARGET_TITLE_COLOR, targetBean.getTitleColor());
        values.put(COLUMN_TARGET_CONTENT_COLOR, targetBean.getContentColor());
        values.put(COLUMN_TARGET_TITLE_STR, targetBean.getTitleStr());
        values.put(COLUMN_TARGET_CONTENT_STR, targetBean.getContentStr());
        return db.update(TABLE_NAME_TARGET, values, COLUMN_TARGET_ID + " = ?", new String[]{String.valueOf(targetBean.getTargetId())});
    }

    /**
     * Writes only the position column of one row; for example, (7, 2) sets position 2 on targetId
     * 7. Returns 1 when that row exists and 0 otherwise. Reordering several targets needs one call
     * per row.
     */
    public int updateTargetPosition(int targetId, int position) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_TARGET_POSITION, position);
        return db.update(TABLE_NAME_TARGET, values, COLUMN_TARGET_ID + " = ?", new String[]{String.valueOf(targetId)});
    }
}
