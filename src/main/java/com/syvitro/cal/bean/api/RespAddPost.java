/*
 * Response bean: the constructor fills the inherited code and msg fields and a Post payload.
 */
package com.syvitro.cal.bean.api;

import com.syvitro.cal.bean.Post;

import lombok.Data;

@Data
public class RespAddPost extends RespBaseBean {
    private Post data;

    public RespAddPost(int code, String msg, Post data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }
}
