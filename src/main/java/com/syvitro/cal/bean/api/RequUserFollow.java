/*
 * Lombok bean pairing a user with another user, plus an int flag.
 */
package com.syvitro.cal.bean.api;

import java.io.Serializable;

import lombok.Data;

@Data
public class RequUserFollow implements Serializable {
    public int isAdd;
    public String userID;
    public String beFollowedUserID;
}
