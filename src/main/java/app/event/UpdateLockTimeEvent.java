package app.event;

import java.io.Serializable;

/**
 * 锁机时长已修改
 */
public class UpdateLockTimeEvent implements Serializable {
    public UpdateLockTimeEvent() {
    }
}
