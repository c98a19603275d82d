/*
 * Serializable request holding an integer article ID, a user ID and an integer pin flag.
 */
package com.syvitro.cal.bean.api;

import java.io.Serializable;

import lombok.Data;

@Data
public class RequArticleCollect implements Serializable {
    public int articleID;
    public String userID;

    /**
     * =0不置顶
     * =1置顶
     */
    public int isTop;

}
