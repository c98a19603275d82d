package app.util;

import android.os.Build;

/**
 * Phone maker checks, from Build.MANUFACTURER and Build.BRAND. The type checks pick the vendor
 * family whose permission guide is shown: A Huawei/Honor, B Xiaomi, C OPPO/realme/OnePlus,
 * D vivo, E Meizu.
 */
public class DeviceUtils {

    public static boolean isHuawei() {
        return isMaker("huawei") || isMaker("honor");
    }

    public static boolean isMiui() {
        return isMaker("xiaomi") || isMaker("redmi");
    }

    public static boolean isColorOs() {
        return isMaker("oppo") || isMaker("realme") || isMaker("oneplus");
    }

    public static boolean isTypeA() {
        return isHuawei();
    }

    public static boolean isTypeB() {
        return isMiui();
    }

    public static boolean isTypeC() {
        return isColorOs();
    }

    public static boolean isTypeD() {
        return isMaker("vivo");
    }

    public static boolean isTypeE() {
        return isMaker("meizu");
    }

    private static boolean isMaker(String name) {
        return name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND);
    }
}
