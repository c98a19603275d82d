/*
 * Owner transfer request holding the caller, the new owner and the room, all as strings.
 */
package com.syvitro.cal.bean.api;

import java.io.Serializable;

import lombok.Data;
import lombok.ToString;

/**
 * 转让房主
 **/
@Data
@ToString
public class RequRoomTransfer implements Serializable {
    public String invokeUserID;
    public String newOwnerUserID;
    public String roomID;
}
