/*
 * Carries a device and environment report as plain fields. Lombok's @Data generates the accessors,
 * and Serializable lets the report be passed as a Java object.
 */
package com.syvitro.cal.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class DeviceInfo implements Serializable {
    private Integer id;
    private String replyID;
    private String postID;
    private String userID;
    private String appPackage;
    private String system;
    private String emulator;
    private String signalInfo;
    private String sim;
    private String phoneID;
    private String oaid;// 厂商标识oaid
    private String ext;// 备用
    private Long createTime;// 上报的时间

}
