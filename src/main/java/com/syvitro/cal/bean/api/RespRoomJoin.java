/*
 * Response that returns a single RoomJoin directly as data, with the constructor also setting the
 * inherited code and msg.
 */
package com.syvitro.cal.bean.api;

import com.syvitro.cal.bean.RoomJoin;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
public class RespRoomJoin extends RespBaseBean{
    private RoomJoin data;
    public RespRoomJoin(int code,String msg,RoomJoin data){
        this.code = code;
        this.msg = msg;
        this.data = data;
    }
}
