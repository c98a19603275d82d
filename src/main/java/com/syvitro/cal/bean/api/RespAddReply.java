/*
 * Response bean: the constructor fills the inherited code and msg fields and a SecondReplyAndUser
 * payload.
 */
package com.syvitro.cal.bean.api;

import com.syvitro.cal.bean.SecondReplyAndUser;

import lombok.Data;

@Data
public class RespAddReply extends RespBaseBean {
    private SecondReplyAndUser data;

    public RespAddReply(int code, String msg, SecondReplyAndUser data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

}
