/*
 * Report request naming a user and a lock record, whose ID is a nullable Integer.
 */
package com.syvitro.cal.bean.api;

import java.io.Serializable;

import lombok.Data;
import lombok.ToString;

/**
 * 请求用户举报
 **/
@ToString
@Data
public class RequReport implements Serializable {
    public String userID;
    public Integer lockRecordID;
}
