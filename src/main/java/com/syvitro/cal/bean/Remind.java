/*
 * Serializable Lombok @Data bean for one remind record.
 */
package com.syvitro.cal.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class Remind implements Serializable {
    
    private Integer id;
    
    private String replyID;
    
    private String postID;
    
    private String newAddReplyID;
    
    private String remindUserID;
    
    /**
     * remindType and hasRead are boxed, so they stay null until set instead of defaulting to zero.
     */
    private Integer remindType;
    
    private Integer hasRead;
    
    private String userID;
    
    private Long createTime;
}
