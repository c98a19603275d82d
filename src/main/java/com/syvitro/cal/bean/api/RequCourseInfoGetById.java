/*
 * Request for one course info entry by a boxed Integer ID, nullable when unset.
 */
package com.syvitro.cal.bean.api;

import lombok.Data;

/**
 * @Description: 课程
 */
@Data
public class RequCourseInfoGetById extends RequBaseBean {

    private Integer courseInfoId;
}
