package app.event;

import java.io.Serializable;

/**
 * 检查是否有未读提醒
 */
public class CheckHasUnreadRemindEvent implements Serializable {
    public CheckHasUnreadRemindEvent() {
    }
}
