// Stand-in for the QQ SDK's UserInfo (com.tencent.tauth:qqopensdk is not served by any registry),
// under the obfuscated names the app's code calls. The profile lives on QQ's server, which is not
// reached from here: j() answers with an error, as the SDK does when the session is invalid or the
// network is unreachable.
package w6;

public class a_2 {

    /** Error code of an invalid session. */
    public static final int ERROR_SESSION_INVALID = -1;
    /** Error code of an unreachable network. */
    public static final int ERROR_NETWORK = -2;

    private final y6.b_2 token;

    public a_2(android.content.Context context, y6.b_2 token) {
        this.token = token;
    }

    /** Asks for the signed-in user's profile (getUserInfo). */
    public void j(h7.b_2 listener) {
        if (listener == null) {
            return;
        }
        if (token == null || !token.isSessionValid()) {
            listener.a(new h7.d_2(ERROR_SESSION_INVALID, "登录已失效", "the QQ session is not valid"));
            return;
        }
        listener.a(new h7.d_2(ERROR_NETWORK, "网络不可用", "QQ's server can't be reached"));
    }
}
