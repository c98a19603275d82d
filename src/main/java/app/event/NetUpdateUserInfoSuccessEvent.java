package app.event;

import java.io.Serializable;

/**
 * 用户信息已上传到服务器
 */
public class NetUpdateUserInfoSuccessEvent implements Serializable {
    public NetUpdateUserInfoSuccessEvent() {
    }
}
