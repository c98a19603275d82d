package app.event;

import java.io.Serializable;

/**
 * 锁机记录已更新（修改、删除或举报）
 */
public class UpdateLockRecordEvent implements Serializable {
    public UpdateLockRecordEvent() {
    }
}
