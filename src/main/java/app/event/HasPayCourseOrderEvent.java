package app.event;

import java.io.Serializable;

/**
 * 重新检查是否已购买课程
 */
public class HasPayCourseOrderEvent implements Serializable {
    public HasPayCourseOrderEvent() {
    }
}
