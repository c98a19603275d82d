package com.syvitro.cal.bean.api;

import com.syvitro.cal.bean.OrderInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 已支付的课程订单；未购买时data为null
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class RespOrderInfo extends RespBaseBean {
    private OrderInfo data;

    public RespOrderInfo(int code, String msg, OrderInfo data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }
}
