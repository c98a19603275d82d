/*
 * Response bean whose constructor sets the inherited code and msg fields and a nested Data payload
 * holding a total page count and a list of ArticleAndCollect entries.
 */
package com.syvitro.cal.bean.api;

import com.syvitro.cal.bean.ArticleAndCollect;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The annotation is written in full because the nested class named Data hides the imported name.
 */
@lombok.Data
public class RespArticleCollectList extends RespBaseBean {

    private Data data;

    public RespArticleCollectList(int code, String msg, Data data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    @lombok.Data
    public class Data implements Serializable {

        private int totalPage;
        private ArrayList<ArticleAndCollect> acList;
    }
}
