/*
 * Search paging request carrying the user ID and search keyword along with page size and number.
 */
package com.syvitro.cal.bean.api;

import java.io.Serializable;

import lombok.Data;
import lombok.ToString;

/**
 * 搜索页请求
 **/
@Data
@ToString
public class RequSearchPage implements Serializable {
    public int pageSize;
    public int pageNum;

    public String userID;

    public String searchKey;
}
