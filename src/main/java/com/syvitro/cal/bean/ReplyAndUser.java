package com.syvitro.cal.bean;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;

@Data
public class ReplyAndUser implements Serializable {

    public ReplyAndUser(){}
    public PostReply reply;
    public User user;
    public int isLike;
    public ArrayList<SecondReplyAndUser> secondReplyAndUserArrayList;//二级回复

    public ReplyAndUser(PostReply reply, User user) {
        this.reply = reply;
        this.user = user;
    }

}
