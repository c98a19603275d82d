/*
 * Lombok bean carrying an int flag plus user and post identifiers.
 */
package com.syvitro.cal.bean.api;

import java.io.Serializable;

import lombok.Data;

@Data
public class RequUpdatePost implements Serializable {
    public int isDeleted;
    public String userID;
    public String postID;
}
