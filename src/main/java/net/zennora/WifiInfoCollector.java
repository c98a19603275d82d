/*
 * Builds a JSON object from DeviceInfoSource.collect() through the inherited toJsonObject.
 */
package net.zennora;

import org.json.JSONObject;

import device.DeviceInfoSource;

public class WifiInfoCollector extends JsonInfoBase{

    public static JSONObject collectJson() {
        return toJsonObject(DeviceInfoSource.collect());
    }
}
