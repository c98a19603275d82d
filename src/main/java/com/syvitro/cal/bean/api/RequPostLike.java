/*
 * Like request naming the user, the post and a reply, with isAdd as an int flag.
 */
package com.syvitro.cal.bean.api;

import java.io.Serializable;

import lombok.Data;
import lombok.ToString;

/**
 * 用户点赞文章
 **/
@ToString
@Data
public class RequPostLike implements Serializable {
    public int isAdd;
    public String userID;
    public String postID;
    public String replyID;
}
