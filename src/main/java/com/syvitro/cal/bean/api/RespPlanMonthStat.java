package com.syvitro.cal.bean.api;

import com.syvitro.cal.bean.PlanMonthStat;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 一个月每天清单的完成统计
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class RespPlanMonthStat extends RespBaseBean {
    private Data data;

    public RespPlanMonthStat(int code, String msg, Data data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    @lombok.Data
    public class Data implements Serializable {
        private ArrayList<PlanMonthStat> planMonthStatList;
    }
}
