/*
 * Join-room request bundling the caller's ID, a RoomJoin record and a password given for the room.
 */
package com.syvitro.cal.bean.api;

import com.syvitro.cal.bean.RoomJoin;

import java.io.Serializable;

import lombok.Data;
import lombok.ToString;

/**
 * 加入房间请求
 **/
@Data
@ToString
public class RequRoomJoin implements Serializable {
    public String invokeUserID; //请求者ID
    public RoomJoin roomJoin;
    public String password;
}
