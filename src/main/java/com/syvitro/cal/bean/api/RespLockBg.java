package com.syvitro.cal.bean.api;

import com.syvitro.cal.bean.LockBg;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 随机锁机背景
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class RespLockBg extends RespBaseBean {
    private LockBg data;

    public RespLockBg(int code, String msg, LockBg data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }
}
