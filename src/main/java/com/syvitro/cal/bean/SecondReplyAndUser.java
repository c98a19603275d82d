/*
 * Pairs a post reply with its author and the user it answers, plus like and collect flags stored
 * as ints.
 */
package com.syvitro.cal.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class SecondReplyAndUser implements Serializable {

    public SecondReplyAndUser(){}
    public PostReply reply;
    public User user;
    public User parentUser;//如果不为null，则表明是二级回复，否则是一级回复
    public int isLike;
    public int isCollect;

    /**
     * The flags are not set here, so they stay 0.
     */
    public SecondReplyAndUser(PostReply reply, User user, User parentUser) {
        this.reply = reply;
        this.user = user;
        this.parentUser = parentUser;
    }

}
