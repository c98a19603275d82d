package com.syvitro.cal.bean.api;

import com.syvitro.cal.bean.Plan;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 清单列表
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class RespPlanPage extends RespBaseBean {
    private Data data;

    public RespPlanPage(int code, String msg, Data data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    @lombok.Data
    public class Data implements Serializable {
        private ArrayList<Plan> planList;
    }
}
