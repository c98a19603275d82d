/*
 * Lombok @Data bean for one reply record, with getters, setters, equals, hashCode and toString
 * generated.
 */
package com.syvitro.cal.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class PostReply implements Serializable {

    private Integer id;

    private String replyID;

    private String postID;

    private String firstReplyID;

    private String parentID;

    private String parentUserID;

    private String userID;

    private String content;

    private String imgList;

    private Long createTime;

    private Long updateTime;

    /**
     * The int flags and counters start at zero, while the boxed Integer and Long fields above
     * start as null.
     */
    private int isTop;

    private int isDeleted;

    private int isBlock = 0;

    private int isHideByUs = 0;

    private int reportNum = 0;

    private int auditStatus = 0;

    private int likeNum = 0;

    private int replyNum = 0;

    private int firstReplyNum = 0;
}
