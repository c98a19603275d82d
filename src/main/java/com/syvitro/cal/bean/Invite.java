package com.syvitro.cal.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 邀请：被邀请用户、邀请人（邀请码即邀请人的userID）和邀请人数
 */
@Data
public class Invite implements Serializable {
    private String userID;//被邀请的用户
    private String inviterUserID;//邀请人
    private int inviteCount;//已邀请人数（countInvite返回）
}
