package app.event;

import com.syvitro.cal.bean.api.RespCourse;

import java.io.Serializable;

import lombok.Data;

/**
 * 课程介绍（价格、优惠信息）
 */
@Data
public class CourseIntroEvent implements Serializable {
    private RespCourse.Data data;
}
