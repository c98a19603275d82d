/*
 * Response wrapper holding a list of users with follow status inside an inner Data object;
 * equality ignores the inherited code and msg. The member class Data shadows the lombok.Data
 * import inside the class body, so the annotation on it is fully qualified.
 */
package com.syvitro.cal.bean.api;

import com.syvitro.cal.bean.UserWithFollowStatus;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class RespUserFollowPage extends RespBaseBean {
    private Data data;

    public RespUserFollowPage(int code, String msg, Data data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    @lombok.Data
    public class Data implements Serializable {
        private ArrayList<UserWithFollowStatus> userList;
    }
}
