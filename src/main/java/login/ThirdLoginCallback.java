package login;

/**
 * Outcome of a third-party (QQ) sign-in.
 */
public interface ThirdLoginCallback {

    void onSuccess(ThirdPartyResult result);

    void onFailure(Object data);

    void onCancel();
}
