/*
 * Response wrapper carrying a UnifyOrderBean payload set by the constructor; equals and hashCode
 * ignore the inherited code and msg.
 */
package com.syvitro.cal.bean.api;

import com.syvitro.cal.bean.UnifyOrderBean;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class RespWXPayUnify extends RespBaseBean {
    private UnifyOrderBean data;

    public RespWXPayUnify(int code, String msg, UnifyOrderBean data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }
}
