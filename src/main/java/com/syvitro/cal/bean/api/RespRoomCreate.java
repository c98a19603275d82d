/*
 * Response for room creation that returns the created Room directly as data, without a nested
 * wrapper, next to the inherited code and msg.
 */
package com.syvitro.cal.bean.api;

import com.syvitro.cal.bean.Room;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 新建AS的返回信息
 *
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
public class RespRoomCreate extends RespBaseBean {
    private Room data;
    public RespRoomCreate(int code,String msg,Room data){
        this.code=code;
        this.msg = msg;
        this.data = data;
    }
}
