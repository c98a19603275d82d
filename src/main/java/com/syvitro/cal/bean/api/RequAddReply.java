/*
 * Serializable data holder for adding a reply: content, image list, user and post IDs, plus
 * first-reply and parent references.
 */
package com.syvitro.cal.bean.api;

import java.io.Serializable;

import lombok.Data;

@Data
public class RequAddReply implements Serializable {

    public String content;

    public String imgList;

    public String userID;

    public String postID;

    public String firstReplyID;
    public String parentID;
    public String parentUserID;


}
