/*
 * Holds one prepay order's signed parameters, with the timestamp as a Long, as a serializable
 * value.
 */
package com.syvitro.cal.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class UnifyOrderBean implements Serializable {

    private String appId;
    private String partnerid;
    private String prepayid;
    private String packageStr;
    private String nonceStr;
    private Long timestamp;
    private String sign;

}
