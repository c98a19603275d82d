/*
 * Ranking response: Data wraps a RoomUserRank list, and the constructor sets it together with the
 * inherited code and msg.
 */
package com.syvitro.cal.bean.api;

import com.syvitro.cal.bean.RoomUserRank;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 获取AS排行榜
 *
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
public class RespRoomUserRank extends RespBaseBean{
    private Data data;
    public RespRoomUserRank(int code,String msg,Data data){
        this.code = code;
        this.msg =msg;
        this.data = data;
    }

    /**
     * roomUserRankList stays null until set, since Data has no constructor that fills it.
     */
    @Getter
    @Setter
    @ToString
    @EqualsAndHashCode
    public class Data implements Serializable{
        private ArrayList<RoomUserRank> roomUserRankList;
    }
}
