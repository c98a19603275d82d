/*
 * Turns the screen on briefly when the device is not interactive, using a short wake lock. Any
 * failure, such as a null PowerManager, is printed and swallowed.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

public class ScreenWaker
{
    public static void wakeScreen(Context context)
    {
        try
        {
            PowerManager pm = (PowerManager)
                    context.getSystemService(Context.POWER_SERVICE);
            boolean isScreenOn = Build.VERSION.SDK_INT >= 20 ? pm.isInteractive() :
                    pm.isScreenOn(); // 如果锁屏或者熄屏，亮屏
            if (!isScreenOn)
            {
                // ACQUIRE_CAUSES_WAKEUP makes acquire turn the screen on; the 1000 ms timeout
                // would also end the lock if release were never reached.
                PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "wakeupScreen");
                if (wl != null)
                {
                    //点亮屏幕
                    wl.acquire(1 * 1000L);
                    //任务执行完毕，释放屏幕，不释放屏幕则会一直亮着直到系统灭屏
                    wl.release();
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
