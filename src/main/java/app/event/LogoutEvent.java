package app.event;

import java.io.Serializable;

/**
 * 退出登录
 */
public class LogoutEvent implements Serializable {
    public LogoutEvent() {
    }
}
