package com.syvitro.cal.bean.api;

import java.io.Serializable;

import lombok.Data;

/**
 * 上传/更新锁机记录请求；更新时只带id、title和userID
 */
@Data
public class RequAddRecord implements Serializable {
    public Integer id;
    public String title;
    public Long startTime;
    public Long endTime;
    public Integer lockMinute;
    public String userID;
}
