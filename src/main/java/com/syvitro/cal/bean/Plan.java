/*
 * Serializable plan for one user, with schedule times, completion, ordering within a date,
 * deletion flag and moderation fields; Lombok @Data supplies accessors and value equality.
 */
package com.syvitro.cal.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class Plan implements Serializable {
    private Integer id;
    //用户UID
    private String userID;
    private String title;
    private String content;
    private String imgList;
    private String startDate;
    private Long startTime;
    private Long endTime;
    private Integer lockMinute;
    /**
     * These flags and counts are boxed Integer, so they may be null until set.
     */
    private Integer isDone;
    private Long doneTime;//完成时间
    private String doneDate;
    private Integer sortInDate;
    private Long createTime;
    private Long updateTime;
    private Integer isDeleted;

    private Integer isPrimary;

    private Integer isBlock; //是否被拉黑
    private Integer isHideByUs;  //是否被我们隐藏
    private Integer reportNum; //被举报的数量

    private Integer auditStatus; //审核状态

}
