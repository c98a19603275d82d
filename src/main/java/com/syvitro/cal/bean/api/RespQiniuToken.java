package com.syvitro.cal.bean.api;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 七牛上传凭证，data即上传token
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class RespQiniuToken extends RespBaseBean {
    private String data;

    public RespQiniuToken(int code, String msg, String data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }
}
