package app.event;

import java.io.Serializable;

/**
 * 刷新底部Tab图标
 */
public class EventMarker implements Serializable {
    public EventMarker() {
    }
}
