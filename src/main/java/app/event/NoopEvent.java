package app.event;

import java.io.Serializable;

/**
 * 小组件设置已更改
 */
public class NoopEvent implements Serializable {
    public NoopEvent() {
    }
}
