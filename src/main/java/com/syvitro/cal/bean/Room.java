package com.syvitro.cal.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 自习室。The Integer fields stay null until set.
 */
@Data
public class Room implements Serializable {
    private String roomID;
    private String title;//名称
    private String content;//简介
    private String password;//密码，为空则无需密码
    private Integer isPublic;//是否公开
    private Integer joinNumLimit;//人数上限
    private Integer joinedNumNow;//当前人数
}
