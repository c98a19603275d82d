/*
 * Request body carrying a list of Plan objects whose order is to be updated, with accessors
 * generated by Lombok.
 */
package com.syvitro.cal.bean.api;

import com.syvitro.cal.bean.Plan;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;
import lombok.ToString;

/**
 * 更新一组清单(planList)排序
 **/
@Data
@ToString
public class RequPlanListSortUpdate implements Serializable {
    private ArrayList<Plan> planList;
}
