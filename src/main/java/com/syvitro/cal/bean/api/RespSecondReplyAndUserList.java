/*
 * Response for second-level replies: Data wraps a SecondReplyAndUser list, set alongside the
 * inherited code and msg by the constructor.
 */
package com.syvitro.cal.bean.api;

import com.syvitro.cal.bean.SecondReplyAndUser;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 获取二级回复列表
 *
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
public class RespSecondReplyAndUserList extends RespBaseBean{
    private Data data;
    public RespSecondReplyAndUserList(int code,String msg,Data data){
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    /**
     * Unlike the first-level reply response, this Data carries no minId or count, only the list.
     */
    @Getter
    @Setter
    @ToString
    @EqualsAndHashCode
    public class Data implements Serializable{
        private ArrayList<SecondReplyAndUser> sruList;
    }
}
