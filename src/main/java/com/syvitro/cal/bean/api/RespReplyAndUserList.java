/*
 * Response for a page of replies: data carries minId, count and the ReplyAndUser list, while code
 * and msg are inherited fields the constructor also sets.
 */
package com.syvitro.cal.bean.api;

import com.syvitro.cal.bean.ReplyAndUser;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 获取回复列表
 *
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
public class RespReplyAndUserList extends RespBaseBean {
    private Data data;
    public RespReplyAndUserList(int code,String msg,Data data){
        this.code=code;
        this.msg = msg;
        this.data=data;
    }

    /**
     * Lombok equality here compares minId, count and ruList by value.
     */
    @Getter
    @Setter
    @ToString
    @EqualsAndHashCode
    public class Data implements Serializable{
        private int minId;
        private int count;
        private ArrayList<ReplyAndUser> ruList;
    }
}
