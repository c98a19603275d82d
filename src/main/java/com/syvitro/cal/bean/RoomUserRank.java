/*
 * Holds one user's standing in a room ranking: minutes studied today and this week, and the kick
 * count.
 */
package com.syvitro.cal.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class RoomUserRank implements Serializable{

    private User user;
    private Integer todayLockMinuteSum;// 当天自习时
    private Integer weekLockMinuteSum;// 本周自习时
    //踢出次数
    private Integer hasKicked;

}
