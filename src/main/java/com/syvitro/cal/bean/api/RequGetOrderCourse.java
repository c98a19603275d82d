/*
 * Request carrying a user ID, an order type string and a course ID.
 */
package com.syvitro.cal.bean.api;

import lombok.Data;

@Data
public class RequGetOrderCourse extends RequBaseBean {
    private String userId;

    private String orderType;

    private int courseId;
}
