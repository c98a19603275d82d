/*
 * Article list request built from a minimum ID, a page size and a tab ID.
 */
package com.syvitro.cal.bean.api;

import lombok.Data;

@Data
public class RequGetArticleList extends RequBaseBean {
    private int minId;
    private int pageSize;
    private int tabId;
}
