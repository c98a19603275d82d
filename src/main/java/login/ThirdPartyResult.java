package login;

import org.json.JSONObject;

/**
 * What a third-party sign-in answered (for QQ: openid, access_token, expires_in).
 */
public class ThirdPartyResult {

    private final JSONObject data;

    public ThirdPartyResult(JSONObject data) {
        this.data = data;
    }

    public JSONObject getData() {
        return data;
    }
}
