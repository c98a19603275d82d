/*
 * Paging request for the post list, selected by a sort type with optional topic and tag filters.
 */
package com.syvitro.cal.bean.api;

import java.io.Serializable;

import lombok.Data;
import lombok.ToString;

/**
 * 文章列表分页
 **/
@Data
@ToString
public class RequPostPage implements Serializable {
    /**
     * These paging fields are primitive ints, so they are zero when never set.
     */
    public int pageSize;
    public int pageNum;

    public String userID;
    public String type; //hot:热度，new:最新，tag:特定tag
    public Integer topicID; //type为(tag)时，指定话题
    public Integer tagID1; //type为（tag)时，将查询一个话题下的标签
}
