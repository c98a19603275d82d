/*
 * Response bean: the constructor fills the inherited code and msg fields and a Plan payload.
 */
package com.syvitro.cal.bean.api;

import com.syvitro.cal.bean.Plan;

import lombok.Data;

@Data
public class RespAddPlan extends RespBaseBean {

    private Plan data;

    public RespAddPlan(int code, String msg, Plan data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }
}
