/*
 * Serializable per-user, per-start-date count of done and undone plans, with Lombok-generated
 * accessors.
 */
package com.syvitro.cal.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class PlanMonthStat implements Serializable {
    private String userID; //所属用户
    private String startDate;
    private Integer isDoneNum; //已完成的任务数
    private Integer unDoneNum; //未完成的任务数量
}
