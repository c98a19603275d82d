/*
 * Paging request for the remind list, filtered by remindUserID, with page size and number.
 */
package com.syvitro.cal.bean.api;

import java.io.Serializable;

import lombok.Data;
import lombok.ToString;

/**
 * 提醒列表分页请求
 **/
@Data
@ToString
public class RequRemindPage implements Serializable {
    public int pageSize;
    public int pageNum;

    public String remindUserID;
}
