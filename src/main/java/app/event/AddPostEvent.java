package app.event;

import java.io.Serializable;

/**
 * 发帖成功
 */
public class AddPostEvent implements Serializable {
    public AddPostEvent() {
    }
}
