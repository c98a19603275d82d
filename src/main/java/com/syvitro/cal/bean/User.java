/*
 * Holds a serializable user profile with login identifiers, times, cohort year, province, status
 * flags, VIP data and follow counts.
 */
package com.syvitro.cal.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class User implements Serializable {
    private Integer id;
    private String userID;
    private String qqOpenID;
    private String wxOpenID;
    private String wxUnionID;
    private String phone;
    private Long createTime;
    private Long loginTime;
    private Long updateTime;
    private String nickName;
    private String userPhoto;
    //  届别（如2018)
    private String graduateYear;
    //省份（广东）
    private String province;
    /**
     * These int fields default to 0, while boxed fields such as beFollowedNum stay null until set.
     */
    private int state;
    private int isBlock;// 禁言
    private int vipLevel;//vip等级
    /**
     * As a Long, this can be null when no expiry is set.
     */
    private Long vipTime;//vip到期时间
    private Integer beFollowedNum;//粉丝数
    private Integer followingNum;//关注数

}
