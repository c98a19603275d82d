package app.event;

import java.io.Serializable;

/**
 * 已同意隐私政策，初始化SDK
 */
public class InitSDKEvent implements Serializable {
    public InitSDKEvent() {
    }
}
