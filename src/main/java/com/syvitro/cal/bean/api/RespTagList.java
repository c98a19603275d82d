/*
 * Tag response whose Data groups BBSTag items into four separate lists; the constructor sets that
 * wrapper with the inherited code and msg.
 */
package com.syvitro.cal.bean.api;

import com.syvitro.cal.bean.BBSTag;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 获取标签列表
 *
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
public class RespTagList extends RespBaseBean {
    private Data data;

    public RespTagList(int code, String msg, Data data){
        this.code = code;
        this.msg  = msg;
        this.data = data;
    }

    /**
     * The four lists are independent fields, each null until set, and Lombok equality compares all
     * four.
     */
    @Getter
    @Setter
    @ToString
    @EqualsAndHashCode
    public class Data implements Serializable{
        private ArrayList<BBSTag> recommendList;
        private ArrayList<BBSTag> hotList;
        private ArrayList<BBSTag> randomList;
        private ArrayList<BBSTag> tagList;
    }
}
