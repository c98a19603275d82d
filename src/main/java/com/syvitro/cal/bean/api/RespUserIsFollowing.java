/*
 * Response wrapper whose inner Data holds an Integer follow flag, with equality that includes the
 * superclass's fields. Data is a non-static inner class, so each instance needs an enclosing
 * response object.
 */
package com.syvitro.cal.bean.api;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class RespUserIsFollowing extends RespBaseBean {
    private Data data;

    public RespUserIsFollowing(int code, String msg, Data data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    @lombok.Data
    public class Data implements Serializable {
        private Integer isFollowing;
    }
}
