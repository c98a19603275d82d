/*
 * Paging request: page size and number plus the calling user's identifier.
 */
package com.syvitro.cal.bean.api;

import java.io.Serializable;

import lombok.Data;

@Data
public class RequUserFollowPage implements Serializable {
    public int pageSize;
    public int pageNum;
    public String invokeUserID;
}
