package app.event;

import java.io.Serializable;

/**
 * 配置(INIT_CONFIG)已更新
 */
public class InitConfigEvent implements Serializable {
    public InitConfigEvent() {
    }
}
