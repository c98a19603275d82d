/*
 * Request listing course info for one course ID, which is zero when unset.
 */
package com.syvitro.cal.bean.api;

import lombok.Data;

@Data
public class RequGetCourseInfoList extends RequBaseBean{
    private int courseId;
}
