package net.zennora;

import org.json.JSONObject;

import info.BaseJsonInfo;

/**
 * Base of the device-info collectors: turns a collected record into the JSON that is sent.
 */
public class JsonInfoBase {

    /**
     * An empty object when nothing was collected.
     */
    protected static JSONObject toJsonObject(BaseJsonInfo info) {
        return info == null ? new JSONObject() : info.toJson();
    }
}
