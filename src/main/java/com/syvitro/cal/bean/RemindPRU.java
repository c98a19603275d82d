package com.syvitro.cal.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 提醒（Remind）及其帖子（Post）、回复（PostReply）和用户（User）
 */
@Data
public class RemindPRU implements Serializable {
    public Remind remind;
    public Post post;
    public PostReply reply;//被回复的评论
    public PostReply newAddReply;//新增的回复
    public User user;//发起提醒的用户，可能为null
}
