package app.event;

import com.syvitro.cal.bean.SecondReplyAndUser;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * 回复成功。type: TYPE_POST（回复帖子）、TYPE_REPLY（回复评论）、TYPE_SECOND_REPLY（回复二级评论）
 */
@Getter
@ToString
@EqualsAndHashCode
public class AddReplyEvent implements Serializable {
    private String type;
    private SecondReplyAndUser secondReplyAndUser;

    public AddReplyEvent(String type, SecondReplyAndUser secondReplyAndUser) {
        this.type = type;
        this.secondReplyAndUser = secondReplyAndUser;
    }
}
