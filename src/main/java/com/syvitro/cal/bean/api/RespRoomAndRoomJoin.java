/*
 * Response pairing a Room with its RoomJoin in one Data object, alongside the inherited code and
 * msg.
 */
package com.syvitro.cal.bean.api;

import com.syvitro.cal.bean.Room;
import com.syvitro.cal.bean.RoomJoin;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 获取加入AS的详情
 *
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
public class RespRoomAndRoomJoin extends RespBaseBean{
    /**
     * Only this field enters Lombok's equals, hashCode and toString; inherited code and msg are
     * left out, as callSuper defaults to false.
     */
    private Data data;
    public RespRoomAndRoomJoin(int code,String msg,Data data){
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    @Getter
    @Setter
    @ToString
    @EqualsAndHashCode
    public class Data implements Serializable{
        private Room room;
        private RoomJoin roomJoin;
    }
}
