package app.event;

import java.io.Serializable;

/**
 * 提醒已清空
 */
public class ClearRemindEvent implements Serializable {
    public ClearRemindEvent() {
    }
}
