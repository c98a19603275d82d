// Stand-in for MobPush's notification message (MobTech's push SDK is served only by the vendor's own
// repository, not by any public registry): the extras of a tapped push, which arrive in the launch
// intent under "msg".
package com.mob.pushsdk;

import java.io.Serializable;
import java.util.HashMap;

public class MobPushNotifyMessage implements Serializable {

    private HashMap<String, String> extrasMap = new HashMap<>();

    public HashMap<String, String> getExtrasMap() {
        return extrasMap;
    }

    public void setExtrasMap(HashMap<String, String> extrasMap) {
        this.extrasMap = extrasMap;
    }
}
