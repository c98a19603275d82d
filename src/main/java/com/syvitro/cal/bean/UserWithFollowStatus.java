package com.syvitro.cal.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 关注/粉丝列表中的一项
 */
@Data
public class UserWithFollowStatus implements Serializable {
    private User user;
}
