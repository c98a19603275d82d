package com.syvitro.cal.bean.api;

import com.syvitro.cal.bean.PostAndUser;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 帖子详情
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class RespPostAndUser extends RespBaseBean {
    private PostAndUser data;

    public RespPostAndUser(int code, String msg, PostAndUser data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }
}
