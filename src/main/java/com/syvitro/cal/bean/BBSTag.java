/*
 * Serializable Lombok data holder for a forum tag; boxed Integer flags and orders may be null when
 * unset, unlike primitive zero.
 */
package com.syvitro.cal.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class BBSTag implements Serializable {
    /**
     * Tag ID
     */
    private Integer tagID;

    /**
     * Tag名称
     */
    private String tagName;

    /**
     * Tag图片
     */
    private String tagImg;

    /**
     * Tag描述
     */
    private String tagDesc;

    /**
     * 创建时间
     */
    private Long createTime;

    /**
     * 隐藏
     */
    private Integer isHide;

    /**
     * 新
     */
    private Integer isNew;

    /**
     * 热门
     */
    private Integer isHot;

    /**
     * 热门排序
     */
    private Integer hotOrder;

    /**
     * 推荐
     */
    private Integer isRecommend;

    /**
     * 推荐排序
     */
    private Integer recommendOrder;
}
