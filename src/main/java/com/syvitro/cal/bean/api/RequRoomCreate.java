/*
 * Room creation request holding the requesting user's ID and the Room to create.
 */
package com.syvitro.cal.bean.api;

import com.syvitro.cal.bean.Room;

import java.io.Serializable;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class RequRoomCreate implements Serializable {
    public String userID;
    public Room room;
}
