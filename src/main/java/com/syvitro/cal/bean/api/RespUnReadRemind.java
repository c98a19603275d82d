/*
 * Response wrapper whose payload is an unread count inside an inner Data object; the generated
 * equals and hashCode ignore the inherited code and msg because callSuper is false.
 */
package com.syvitro.cal.bean.api;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class RespUnReadRemind extends RespBaseBean {
    private Data data;

    public RespUnReadRemind(int code, String msg, Data data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    @lombok.Data
    public class Data implements Serializable {
        private Integer unReadCount;
    }
}
