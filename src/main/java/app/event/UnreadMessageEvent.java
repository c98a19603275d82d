package app.event;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * 未读消息数
 */
@Getter
@ToString
@EqualsAndHashCode
public class UnreadMessageEvent implements Serializable {
    private int count;

    public UnreadMessageEvent(int count) {
        this.count = count;
    }
}
