/*
 * Shows short or long toasts, returning quietly on a null context and logging any exception from
 * creating or showing the toast instead of throwing it to the caller.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showShortToast(Context context, String text){
        if (context == null) return;
        try {
            Toast toast=Toast.makeText(context,text,Toast.LENGTH_SHORT);
            toast.show();
        }catch (Exception e){
            LogUtils.log(e.toString());
        }
    }
    public static void showLongToast(Context context, String text){
        if (context == null) return;
        try {
            Toast toast=Toast.makeText(context,text,Toast.LENGTH_LONG);
            toast.show();
        }catch (Exception e){
            LogUtils.log(e.toString());
        }

    }
}
