/*
 * Generic list request with a minimum ID and page size but no tab.
 */
package com.syvitro.cal.bean.api;

import lombok.Data;

@Data
public class RequGetCommonList extends RequBaseBean {
    private int minId;
    private int pageSize;
}
