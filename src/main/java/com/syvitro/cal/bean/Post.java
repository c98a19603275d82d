/*
 * Holds one post's stored fields as a serializable value object. Lombok's @Data generates the
 * getters, setters, equals, hashCode and toString that other code uses to read, set and compare
 * it.
 */
package com.syvitro.cal.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class Post implements Serializable {
    /**
     * The boxed id, createTime, updateTime and lastReplyTime stay null until set, whereas every
     * primitive int field defaults to 0.
     */
    private Integer id;
    private String postID;
    private String userID;
    private String title;
    private String content;
    private String imgList;
    private String location;
    private int postType;
    private Long createTime;
    private Long updateTime;
    private int status;
    private int statusInTopic;
    private int isRecommend;
    private int recommendOrder;
    private int isRecommendInTopic;
    private int recommendOrderInTopic;
    private int isTop;
    private int topOrder;
    private int isTopInTopic;
    private int topInTopicOrder;
    private int topicID;
    private int tagID1;
    private int tagID2;
    private int tagID3;
    private int isDeleted;
    private int isPrimary;
    private int isBlock;
    private int isHideByUs;
    private int reportNum;
    private int auditStatus;
    private int likeNum;
    private int replyNum;
    private int shareNum;
    private int collectNum;
    private Long lastReplyTime;
    private int countReplyFirst;
}
