package com.syvitro.cal.bean.api;

import com.syvitro.cal.bean.PostAndUser;
import com.syvitro.cal.bean.PostTopInfo;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 帖子列表，topInfo为列表顶部信息（标签、课程）
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class RespPostAndUserList extends RespBaseBean {
    private Data data;

    public RespPostAndUserList(int code, String msg, Data data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    @lombok.Data
    public class Data implements Serializable {
        private ArrayList<PostAndUser> puList;
        private PostTopInfo topInfo;
    }
}
