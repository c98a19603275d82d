/*
 * Response holding a list of Room objects inside Data; the constructor sets the inherited code and
 * msg along with that wrapper.
 */
package com.syvitro.cal.bean.api;

import com.syvitro.cal.bean.Room;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 返回房间列表
 *
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
public class RespRoomList extends RespBaseBean {
    private Data data;
    public RespRoomList(int code,String msg,Data data){
        this.code=code;
        this.msg = msg;
        this.data=data;
    }
    /**
     * Inner class, so each Data keeps a reference to its enclosing response.
     */
    @Getter
    @Setter
    @ToString
    @EqualsAndHashCode
    public class Data implements Serializable{
        private ArrayList<Room> roomList;
    }
}
