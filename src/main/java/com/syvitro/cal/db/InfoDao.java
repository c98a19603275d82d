/*
 * Stores InfoBean objects in the SQLite table infoTB_v2, one column per bean field. onCreateTable
 * and dropTable are static and act on a database passed in by DBHelper or another caller. The rest
 * of the code runs on a lazily made singleton that asks the DBHelper singleton for a database on
 * each call. insertInfo combines the other methods: a lookup by id decides whether the bean
 * overwrites an existing row through updateInfo or becomes a new row.
 */
package com.syvitro.cal.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.syvitro.cal.bean.InfoBean;

/**
 * 资讯数据库操作类
 *
 */
public class InfoDao {

    // --------数据表相关----------
    /**
     *  表名
     * */
    private static final String TABLE_NAME_INFO = "infoTB_v2";

    /**
     *  id
     * */
    private static final String COLUMN_INFO_ID = "infoId";

    /**
     *  标题
     * */
    private static final String COLUMN_TITLE = "title";

    /**
     * 内容
     */
    private static final String COLUMN_CONTENT = "content";

    /**
     * 摘要
     * */
    private static final String COLUMN_SUMMARY = "summary";

    /**
     * 缩略图列表
     * */
    private static final String COLUMN_HEAD_IMG_LIST = "headImgList";

    /**
     * 缩略图类型
     * */
    private static final String COLUMN_HEAD_IMG_TYPE = "headImgType";

    /**
     * 是否被收藏
     * */
    private static final String COLUMN_IS_COLLECT = "isCollect";

    /**
     * 更新时间
     * */
    private static final String COLUMN_UPDATE_TIME = "updateTime";



    /**
     * Each type name is padded with spaces, so concatenation yields text like "title TEXT ,".
     * SQLite treats LONG with NUMERIC affinity, so integer update times stay integers.
     */
    private static final String TYPE_LONG = " LONG ";
    private static final String TYPE_INTEGER = " INTEGER ";
    private static final String TYPE_TEXT = " TEXT ";
    private static final String COMMA_SEP = ",";


    //建表语句
    private static final String SQL_CREATE_TABLE_INFO = "CREATE TABLE "+ TABLE_NAME_INFO+
            " ("+
            COLUMN_INFO_ID+TYPE_INTEGER +"PRIMARY KEY AUTOINCREMENT"+COMMA_SEP+
            COLUMN_TITLE+TYPE_TEXT+COMMA_SEP+
            COLUMN_CONTENT+ TYPE_TEXT +COMMA_SEP+
            COLUMN_SUMMARY+TYPE_TEXT+COMMA_SEP+
            COLUMN_HEAD_IMG_LIST +TYPE_TEXT+COMMA_SEP+
            COLUMN_HEAD_IMG_TYPE+TYPE_INTEGER+COMMA_SEP+
            COLUMN_IS_COLLECT+TYPE_INTEGER+COMMA_SEP+
            COLUMN_UPDATE_TIME+TYPE_LONG+" "+
            ")";

    //删表语句
    private static final String SQL_DROP_TABLE_INFO = "DROP TABLE IF EXISTS "+ TABLE_NAME_INFO;



    //单例变量
    private static InfoDao sInstance;

    //用于获取数据库帮助类的上下文
    private Context context;

    private InfoDao(Context context){
        // getInstance always hands over the application context, so the singleton keeps no
        // Activity alive.
        this.context = context;
    }

    /**
     * 创建表语句
     */
    public static void onCreateTable(SQLiteDatabase db){
        // Called from DBHelper.onCreate and from the version 1 to 2 upgrade. There is no IF NOT
        // EXISTS, so it throws SQLException if the table is already there.
        db.execSQL(SQL_CREATE_TABLE_INFO);
    }


    public static void dropTable (SQLiteDatabase db){
        // Because of IF EXISTS, this does nothing when the table is missing.
        db.execSQL(SQL_DROP_TABLE_INFO);
    }



    //获取一个infoDao
    public static InfoDao getInstance (Context context){
        if(sInstance==null){
            // Later calls ignore their context and return the instance made on the first call.
            sInstance = new InfoDao(context.getApplicationContext());
        }
        return sInstance;
    }


    /**
     * 获取writable数据库
     */
    private SQLiteDatabase getWritableDatabase(){
        // The helper caches its open database, so this is cheap after the first call, and that
        // first call may create or upgrade the schema.
        return DBHelper.getInstance(context).getWritableDatabase();
    }

    /**
     * 获取readable数据库
     */
    private SQLiteDatabase getReadableDatabase(){
        return DBHelper.getInstance(context).getReadableDatabase();
    }




/* ----------------------------------------
    增 查询 删
    ------------------------------------------*/



    /**
     * 根据 infoId 删除Info
     */
    public void deleteInfo(long infoId){
        SQLiteDatabase db = getWritableDatabase();
        String selection = COLUMN_INFO_ID + " = ?";
        String[] selectionArgs = { String.valueOf(infoId) };
        // The id goes in as a bound argument. A missing id deletes nothing without an error, and
        // the deleted count is discarded.
        db.delete(TABLE_NAME_INFO, selection, selectionArgs);
    }




    /**
     * 根据 infoId 获取InfoBean
     */
    public InfoBean getInfoBeanById(long infoId){
        // The id is concatenated into the SQL. Since infoId is the primary key, the query returns
        // zero or one row.
        String selectQuery = "SELECT * FROM " + TABLE_NAME_INFO +" where "
                + COLUMN_INFO_ID + "=" + infoId;
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        InfoBean infoBean = null;
        // If no row exists, null is returned, and insertInfo uses that null to choose the insert
        // branch. A new bean is built per row, so the last row wins.
        if (c.moveToFirst()) {
            do {
                infoBean = new InfoBean();
                infoBean.setId((c.getInt(c.getColumnIndex(COLUMN_INFO_ID))));
                infoBean.setTitle((c.getString(c.getColumnIndex(COLUMN_TITLE))));
                infoBean.setContent((c.getString(c.getColumnIndex(COLUMN_CONTENT))));
                infoBean.setSummary((c.getString(c.getColumnIndex(COLUMN_SUMMARY))));
                infoBean.setHeadImgList((c.getString(c.getColumnIndex(COLUMN_HEAD_IMG_LIST))));
                infoBean.setHeadImgType((c.getInt(c.getColumnIndex(COLUMN_HEAD_IMG_TYPE))));
                infoBean.setIsCollect((c.getInt(c.getColumnIndex(COLUMN_IS_COLLECT))));
                infoBean.setUpdateTime((c.getLong(c.getColumnIndex(COLUMN_UPDATE_TIME))));
            } while (c.moveToNext());
        }
        // All values have been copied into the bean before the cursor is closed.
        c.close();
        return infoBean;
    }


    /**
     * 插入一个新的infoBean数据，如果已经存在，直接进行传入的infoBean进行覆盖
     */
    public long insertInfo(InfoBean infoBean){
        // The lookup always runs first, so an existing id is overwritten rather than inserted
        // twice.
        if(getInfoBeanById(infoBean.getId())!=null){
            //update操作
            updateInfo(infoBean);
            // The caller's id is returned, and the update's row count is discarded.
            return infoBean.getId();
        }else {
            SQLiteDatabase db = getWritableDatabase();
            // Create a new map of values, where column names are the keys
            ContentValues values = new ContentValues();
            // Because infoId is given explicitly, SQLite stores that id instead of generating one.
            values.put(COLUMN_INFO_ID, infoBean.getId());
            values.put(COLUMN_TITLE, infoBean.getTitle());
            values.put(COLUMN_CONTENT, infoBean.getContent());
            values.put(COLUMN_SUMMARY, infoBean.getSummary());
            values.put(COLUMN_HEAD_IMG_LIST, infoBean.getHeadImgList());
            values.put(COLUMN_HEAD_IMG_TYPE, infoBean.getHeadImgType());
            values.put(COLUMN_IS_COLLECT, infoBean.getIsCollect());
            values.put(COLUMN_UPDATE_TIME, infoBean.getUpdateTime());
            // insert returns the new rowid, which for an INTEGER PRIMARY KEY equals infoId, or -1
            // if the insert fails.
            return db.insert(TABLE_NAME_INFO, null, values);
        }
    }

    /**
     * 根据 infoBean更新消息
     */
    public int updateInfo(InfoBean infoBean) {
        SQLiteDatabase db = getWritableDatabase();
        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        // All eight columns are overwritten, including the key, which keeps the same value the
        // WHERE clause uses.
        values.put(COLUMN_INFO_ID, infoBean.getId());
        values.put(COLUMN_TITLE, infoBean.getTitle());
        values.put(COLUMN_CONTENT, infoBean.getContent());
        values.put(COLUMN_SUMMARY, infoBean.getSummary());
        values.put(COLUMN_HEAD_IMG_LIST, infoBean.getHeadImgList());
        values.put(COLUMN_HEAD_IMG_TYPE, infoBean.getHeadImgType());
        values.put(COLUMN_IS_COLLECT, infoBean.getIsCollect());
        values.put(COLUMN_UPDATE_TIME, infoBean.getUpdateTime());
        // Which row to update, based on the infoId
        String selection = COLUMN_INFO_ID + " = ?";
        String[] selectionArgs = { String.valueOf(infoBean.getId()) };
       // The result is the number of rows changed, 0 when the id is not stored. Nothing is
       // inserted in that case.
       return  db.update(
                TABLE_NAME_INFO,
                values,
                selection,
                selectionArgs);
    }
}
