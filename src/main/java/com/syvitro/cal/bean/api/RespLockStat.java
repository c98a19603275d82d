package com.syvitro.cal.bean.api;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 自习时长统计
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class RespLockStat extends RespBaseBean {
    private Data data;

    public RespLockStat(int code, String msg, Data data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    @lombok.Data
    public class Data implements Serializable {
        private int todayLockMinuteSum;// 当天自习分钟数
        private int weekLockMinuteSum;// 本周自习分钟数
    }
}
