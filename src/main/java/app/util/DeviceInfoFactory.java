/*
 * Fills a new DeviceInfo on each call from AppInfoProvider, SystemInfo, EmulatorCheck,
 * WifiInfoCollector, SimInfo, PhoneIdProvider, SharedPrefs and UserSession, storing the first five
 * results through toString(), so a null from any of those five throws NullPointerException.
 */
package app.util;

import com.syvitro.cal.bean.DeviceInfo;

import appinfo.AppInfoProvider;
import systeminfo.SystemInfo;
import emulator.EmulatorCheck;
import sim.SimInfo;
import phoneid.PhoneIdProvider;
import net.zennora.WifiInfoCollector;

public class DeviceInfoFactory {
    public static DeviceInfo buildDeviceInfo() {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setAppPackage(AppInfoProvider.getPackageName().toString());
        deviceInfo.setSystem(SystemInfo.getSystemInfo().toString());
        deviceInfo.setEmulator(EmulatorCheck.isEmulator().toString());
        deviceInfo.setSignalInfo(WifiInfoCollector.collectJson().toString());
        deviceInfo.setSim(SimInfo.getSimInfo().toString());
        deviceInfo.setPhoneID(PhoneIdProvider.getPhoneId());
        // OAID is copied only when the stored value is non-blank; a missing or whitespace-only
        // entry leaves that DeviceInfo field untouched.
        String oaid = SharedPrefs.getString2("OAID", "");
        if (EmptyChecks.isStringNotEmpty(oaid)) {
            deviceInfo.setOaid(oaid);
        }
        deviceInfo.setUserID(UserSession.getUserId());
        return deviceInfo;
    }
}
