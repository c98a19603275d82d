// Stand-in for the QQ SDK's IUiListener (com.tencent.tauth:qqopensdk is not served by any registry),
// under the obfuscated names the app's code implements: the outcome of a QQ request.
package h7;

public interface b_2 {

    /** The request failed. */
    void a(d_2 error);

    /** The request succeeded; response is usually a JSONObject. */
    void b(Object response);

    void onCancel();
}
