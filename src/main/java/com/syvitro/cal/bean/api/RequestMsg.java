package com.syvitro.cal.bean.api;

import java.io.Serializable;

import lombok.Data;

/**
 * 网络请求消息（请求头和数据）
 * */
@Data
public class RequestMsg implements Serializable {
    private RequestHead head;
    /**
     * Typed as Object, so any payload fits and readers must cast it.
     */
    private Object data;
}
