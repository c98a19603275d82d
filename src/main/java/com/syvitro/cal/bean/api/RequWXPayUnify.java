/*
 * Payment request bean whose fields, Lombok-generated accessors and inherited base fields describe
 * one order; the static constants give order-type strings and an Integer value of -1.
 */
package com.syvitro.cal.bean.api;

import lombok.Data;

@Data
public class RequWXPayUnify extends RequBaseBean {

    public final static String ORDER_COURSE = "order_course";
    public final static String ORDER_VIP = "order_vip";
    public final static String ORDER_DATABASE = "order_database";
    public final static Integer ALL_COURSE = -1;


    private String userID;

    private String phone;

    private String userWxOpenId;

    private String userQQOpenId;

    private String orderType;

    /**
     * Boxed Integer, so it can be left null, unlike an int.
     */
    private Integer courseId;
    private String remark;

}
