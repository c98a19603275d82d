package info;

import org.json.JSONObject;

/**
 * Base of the device-info records that are sent as JSON. A subclass writes its fields into
 * jsonObject in toJson() and returns super.toJson().
 */
public class BaseJsonInfo {

    protected JSONObject jsonObject = new JSONObject();

    /**
     * A missing text is written as "".
     */
    protected String jsonValue(String value) {
        return value == null ? "" : value;
    }

    public JSONObject toJson() {
        return jsonObject;
    }
}
