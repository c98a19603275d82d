/*
 * Paging request with page size, page number and user ID; unset ints default to zero.
 */
package com.syvitro.cal.bean.api;

import java.io.Serializable;

import lombok.Data;

/**
 * @Description: 普通分页
 */
@Data
public class RequCommonPage implements Serializable {
    public int pageSize;
    public int pageNum;
    public String userID;
}
