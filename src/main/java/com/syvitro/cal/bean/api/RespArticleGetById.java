/*
 * Response bean whose constructor sets the inherited code and msg fields and an InfoBean payload.
 */
package com.syvitro.cal.bean.api;

import com.syvitro.cal.bean.InfoBean;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class RespArticleGetById extends RespBaseBean {

    private InfoBean data;

    public RespArticleGetById(int code, String msg, InfoBean data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }
}
