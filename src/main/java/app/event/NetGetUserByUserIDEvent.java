package app.event;

import java.io.Serializable;

/**
 * 重新获取用户信息
 */
public class NetGetUserByUserIDEvent implements Serializable {
    public NetGetUserByUserIDEvent() {
    }
}
