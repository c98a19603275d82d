package device;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.syvitro.cal.base.BaseApplication;

import net.zennora.WifiInfo;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Collects the Wi-Fi connection the phone is on, for the device info of reports.
 */
public class DeviceInfoSource {

    public static WifiInfo collect() {
        Context context = BaseApplication.getInstance();
        WifiInfo info = new WifiInfo();
        info.setType("wifi");
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        android.net.wifi.WifiInfo connection = wifiManager.getConnectionInfo();
        if (connection != null) {
            info.setBssid(connection.getBSSID());
            info.setSsid(connection.getSSID());
            info.setNIpAddress(ipv4(connection.getIpAddress()));
            info.setMacAddress(connection.getMacAddress());
            info.setNetworkId(connection.getNetworkId());
            info.setLinkSpeed(connection.getLinkSpeed() + "Mbps");
            info.setRssi(connection.getRssi());
            info.setLevel(WifiManager.calculateSignalLevel(connection.getRssi(), 5));
            info.setSupplicantState(String.valueOf(connection.getSupplicantState()));
        }
        info.setNIpAddressIpv6(ipv6());
        String proxyHost = System.getProperty("http.proxyHost");
        info.setProxy(proxyHost != null && proxyHost.length() > 0);
        info.setProxyAddress(proxyHost);
        info.setProxyPort(System.getProperty("http.proxyPort"));
        return info;
    }

    private static String ipv4(int address) {
        return (address & 0xff) + "." + ((address >> 8) & 0xff) + "."
                + ((address >> 16) & 0xff) + "." + ((address >> 24) & 0xff);
    }

    // The first global IPv6 address of the phone's interfaces, or null.
    private static String ipv6() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet6Address && !address.isLoopbackAddress()
                            && !address.isLinkLocalAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
