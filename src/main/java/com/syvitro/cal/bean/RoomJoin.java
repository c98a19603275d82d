package com.syvitro.cal.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 用户加入自习室的关系
 */
@Data
public class RoomJoin implements Serializable {
    private String userID;
    private String roomID;
    private int isOwner;//是否房主
}
