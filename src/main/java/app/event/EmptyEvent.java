package app.event;

import java.io.Serializable;

/**
 * 清单已更新，重新加载清单列表
 */
public class EmptyEvent implements Serializable {
    public EmptyEvent() {
    }
}
