package app.event;

import java.io.Serializable;

/**
 * 本地用户信息已修改
 */
public class UpdateUserInfoEvent implements Serializable {
    public UpdateUserInfoEvent() {
    }
}
