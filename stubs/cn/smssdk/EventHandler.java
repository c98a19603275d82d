// Stand-in for MobTech's SMSSDK (served only by the vendor's own repository, not by any public
// registry): the handler that SMSSDK calls back after each request.
package cn.smssdk;

public class EventHandler {

    /** event: what was asked (SMSSDK.EVENT_*); result: SMSSDK.RESULT_COMPLETE or RESULT_ERROR (then data is a Throwable). */
    public void afterEvent(int event, int result, Object data) {
    }
}
