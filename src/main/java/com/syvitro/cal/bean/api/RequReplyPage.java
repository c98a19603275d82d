/*
 * Paging request for one post's replies, where firstReplyID chooses between first-floor replies
 * and those under one reply.
 */
package com.syvitro.cal.bean.api;

import java.io.Serializable;

import lombok.Data;
import lombok.ToString;

/**
 * 获取评论页
 **/
@ToString
@Data
public class RequReplyPage implements Serializable {
    public int pageSize;
    public int pageNum;

    public String userID;
    public String postID;
    public String firstReplyID; //为null时则查一楼，否则查ReplyID只为这个的
    public String parentID;
    public String parentUserID;

}
