package app.event;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * 锁机状态：锁机中为false（不能返回），结束后为true
 */
@Getter
@ToString
@EqualsAndHashCode
public class LockingEvent implements Serializable {
    private Boolean onBackPressAble;

    public LockingEvent(boolean onBackPressAble) {
        this.onBackPressAble = onBackPressAble;
    }
}
