/*
 * Response bean: the constructor fills the inherited code and msg fields and a LockRecord payload.
 */
package com.syvitro.cal.bean.api;

import com.syvitro.cal.bean.LockRecord;

import lombok.Data;

@Data
public class RespAddRecord extends RespBaseBean {
    private LockRecord data;

    public RespAddRecord(int code, String msg, LockRecord data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }
}
