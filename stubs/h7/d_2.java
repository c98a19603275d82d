// Stand-in for the QQ SDK's UiError (com.tencent.tauth:qqopensdk is not served by any registry), under
// the obfuscated name the app's code uses: why a QQ request failed.
package h7;

public class d_2 {

    public final int errorCode;
    public final String errorMessage;
    public final String errorDetail;

    public d_2(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }

    @Override
    public String toString() {
        return "errorCode: " + errorCode + ", errorMsg: " + errorMessage + ", errorDetail: " + errorDetail;
    }
}
