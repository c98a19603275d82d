package com.syvitro.cal.bean.api;

import java.io.Serializable;

import lombok.Data;

/**
 * 网络请求消息（请求头和数据）
 * */
@Data
public class RequestMsg<T> implements Serializable {
    private RequestHead head;
    /**
     * Typed by the caller (RequestMsg<RequRoomCreate> etc.); raw uses take any payload.
     */
    private T data;
}
