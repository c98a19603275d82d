/*
 * Response wrapper whose payload is a User; the generated equals and hashCode also take in the
 * superclass's fields through callSuper.
 */
package com.syvitro.cal.bean.api;

import com.syvitro.cal.bean.User;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class RespUser extends RespBaseBean {
    private User data;

    public RespUser(int code, String msg, User data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }
}
