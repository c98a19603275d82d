/*
 * Saves and reads single values in the private preferences file named cal, reached through
 * BaseApplication's instance in each method. putValue picks the typed setter from the value's
 * runtime type, and the readers return the given default when the key is absent.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvitro.cal.base.BaseApplication;

/**
 * SharedPreferences工具类
 */
public class SharedPrefs
{
    // 不支持保存读取对象

    /**
     * 存值
     *
     * @param key   key
     * @param value value
     */
    public static void putValue(String key, Object value)
    {
        Context context =  BaseApplication.getInstance();
        SharedPreferences sp = context.getSharedPreferences("cal", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // 数据类型装换
        if (value instanceof String)
        {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer)
        {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean)
        {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float)
        {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long)
        {
            editor.putLong(key, (Long) value);
        } else
        {
            // Any other type, such as a Double 1.5, is stored as the text "1.5" and must be read
            // back with getString2; a null value fails here with a NullPointerException.
            editor.putString(key, value.toString());
        }
        // commit writes synchronously and blocks until the file is stored.
        editor.commit();
    }

    public static String getString2(String key, String defaultvalues)
    {
        Context context =  BaseApplication.getInstance();
        SharedPreferences settings = context.getSharedPreferences("cal", Context.MODE_PRIVATE);
        // If the key holds another type, such as an int saved through putValue, getString throws
        // ClassCastException.
        return settings.getString(key, defaultvalues);
    }

    public static boolean getBoolean2(String key, boolean defaultvalues)
    {
        Context context =  BaseApplication.getInstance();
        SharedPreferences settings = context.getSharedPreferences("cal", Context.MODE_PRIVATE);
        return settings.getBoolean(key, defaultvalues);
    }

    public static int getInt2(String key, int defaultvalues)
    {
        Context context = BaseApplication.getInstance();
        SharedPreferences settings = context.getSharedPreferences("cal", Context.MODE_PRIVATE);
        return settings.getInt(key, defaultvalues);
    }
}
