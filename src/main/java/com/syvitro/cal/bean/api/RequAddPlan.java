package com.syvitro.cal.bean.api;

import java.io.Serializable;

import lombok.Data;

/**
 * 新增/更新清单(Plan)请求。All fields are boxed, so a field left unset stays null and is not
 * sent.
 */
@Data
public class RequAddPlan implements Serializable {
    private Integer id;
    private String userID;
    private String title;
    private String content;
    private String startDate;
    private Long startTime;
    private Long endTime;
    private Integer lockMinute;
    private Integer sortInDate;
    private Integer isDeleted;
    private Integer isDone;
}
