// Stand-in for the QQ SDK's QQToken (com.tencent.tauth:qqopensdk is not served by any registry), under
// the obfuscated name the app's code uses: the app id and the signed-in user's open id and access
// token with its expiry.
package y6;

public class b_2 {

    private final String appId;
    private String openId;
    private String accessToken;
    /** Expiry in milliseconds since the epoch; 0 when no token is set. */
    private long expiresAt;

    public b_2(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public void setAccessToken(String accessToken, long expiresAt) {
        this.accessToken = accessToken;
        this.expiresAt = expiresAt;
    }

    /** Whether an open id and an unexpired access token are set. */
    public boolean isSessionValid() {
        return openId != null && openId.length() > 0 && accessToken != null && accessToken.length() > 0
                && System.currentTimeMillis() < expiresAt;
    }
}
