/*
 * Holds a snapshot of Wi-Fi connection details (SSID, BSSID, addresses, signal values, supplicant
 * state and proxy settings), filled in through the setters and written out by toJson. Values are
 * read only when toJson runs, so every setter should be called first. The fields are written into
 * the inherited jsonObject, and the base class's toJson builds the result.
 */
package net.zennora;

import android.util.Log;

import org.json.JSONObject;

import info.BaseJsonInfo;

public class WifiInfo extends BaseJsonInfo {

    /**
     * Log tag for the error that toJson catches.
     */
    private static final String TAG = WifiInfo.class.getSimpleName();

    private String type;
    private String bssid;
    private String ssid;
    /**
     * Written under the key "ipAddress"; nIpAddressIpv6 below goes under "ipAddressIpv6".
     */
    private String nIpAddress;
    private String nIpAddressIpv6;
    private String macAddress;
    /**
     * networkId, rssi, level and proxy are primitives, so they are written as 0 or false if never
     * set, and they are put directly rather than through jsonValue.
     */
    private int networkId;
    private String linkSpeed;
    private int rssi;
    private int level;
    private String supplicantState;

    private boolean proxy;
    private String proxyAddress;
    private String proxyPort;

    @Override
    public JSONObject toJson() {
        try{
            // The keys are put in a fixed order; if a put throws, the keys after it are not
            // written.
            jsonObject.put("type", jsonValue(type));
            jsonObject.put("bssid", jsonValue(bssid));
            jsonObject.put("ssid", jsonValue(ssid));
            jsonObject.put("ipAddress", jsonValue(nIpAddress));
            jsonObject.put("ipAddressIpv6", jsonValue(nIpAddressIpv6));
            jsonObject.put("macAddress", jsonValue(macAddress));
            jsonObject.put("networkId", networkId);
            jsonObject.put("linkSpeed", jsonValue(linkSpeed));
            jsonObject.put("rssi", rssi);
            jsonObject.put("level", level);
            jsonObject.put("supplicantState", jsonValue(supplicantState));
            jsonObject.put("proxy", proxy);
            jsonObject.put("proxyAddress", jsonValue(proxyAddress));
            jsonObject.put("proxyPort", jsonValue(proxyPort));
        }catch (Exception e){
            Log.e(TAG,e.toString());
        }
        return super.toJson();
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLinkSpeed(String linkSpeed) {
        this.linkSpeed = linkSpeed;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setNetworkId(int networkId) {
        this.networkId = networkId;
    }

    public void setProxy(boolean proxy) {
        this.proxy = proxy;
    }

    public void setProxyAddress(String proxyAddress) {
        this.proxyAddress = proxyAddress;
    }

    public void setProxyPort(String proxyPort) {
        this.proxyPort = proxyPort;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setSupplicantState(String supplicantState) {
        this.supplicantState = supplicantState;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setNIpAddress(String nIpAddress) {
        this.nIpAddress = nIpAddress;
    }

    public void setNIpAddressIpv6(String nIpAddressIpv6) {
        this.nIpAddressIpv6 = nIpAddressIpv6;
    }
}
