package com.syvitro.cal.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 一次锁机（自习）记录。Boxed fields stay null until set; id is null for a record not yet
 * uploaded.
 */
@Data
public class LockRecord implements Serializable {
    private Integer id;
    private String userID;
    private String title;//自习名称
    private Long startTime;//开始时间
    private Long endTime;//结束时间
    private Integer lockMinute;//自习分钟数
    private String startDate;//开始日期 yyyy-MM-dd
    private Integer isDeleted;//逻辑删除
}
