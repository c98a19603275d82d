package com.syvitro.cal.bean.api;

import com.syvitro.cal.bean.LockRecord;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 锁机记录列表（某一天或某一月）
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class RespLockRecordPage extends RespBaseBean {
    private Data data;

    public RespLockRecordPage(int code, String msg, Data data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    @lombok.Data
    public class Data implements Serializable {
        private ArrayList<LockRecord> recordList;
    }
}
