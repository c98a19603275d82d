/*
 * Article list request paged by page number instead of minimum ID, per tab.
 */
package com.syvitro.cal.bean.api;

import lombok.Data;

@Data
public class RequGetArticleListByPageNum extends RequBaseBean {
    private int pageNum;
    private int pageSize;
    private int tabId;
}
