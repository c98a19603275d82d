/*
 * Request for a page by string ID, with a Long update time that may be null.
 */
package com.syvitro.cal.bean.api;

import lombok.Data;

@Data
public class RequPageGetByStrId extends RequBaseBean {
    private String pageStrID;
    private Long updateTime;
}
