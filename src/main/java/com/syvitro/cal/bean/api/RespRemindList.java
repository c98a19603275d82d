/*
 * Response holding a RemindPRU list; the constructor sets the inherited code and msg along with
 * data, and no no-argument constructor exists.
 */
package com.syvitro.cal.bean.api;

import com.syvitro.cal.bean.RemindPRU;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * (RemindPRU)获取提醒列表
 *
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
public class RespRemindList extends RespBaseBean {
    private Data data;

    public RespRemindList(int code,String msg,Data data){
        this.code = code;
        this.msg  = msg;
        this.data = data;
    }
    /**
     * Non-static inner class: building one needs an enclosing response, as in resp.new Data().
     */
    @Getter
    @Setter
    @ToString
    @EqualsAndHashCode
    public class Data implements Serializable{
        private ArrayList<RemindPRU> remindPRUList;
    }
}
