/*
 * Lombok-generated data holder for an article as returned alongside collection info, with banner,
 * tab, top and timestamp fields. Its static converter maps it to an InfoBean that is always marked
 * as collected.
 */
package com.syvitro.cal.bean;

import lombok.Data;

@Data
public class ArticleAndCollect {

    private int id;
    //标题
    private String title;
    //图片列表
    private String headImgList;
    //图片类型
    private int headImgType;
    //内容
    private String content;
    //摘要
    private String summary;
    //更新时间
    private Long updateTime;

    //是否轮播
    private int isBanner;
    //轮播顺序
    private int bannerOrder;
    //是否轮播到首页
    private int isBannerHome;
    //文章列表扩展
    // 文章Tab
    private int tabId;
    // 文章ID
    private int articleID;
    //发布用户账号
    private String userID;
    //置顶
    private int isTop;
    // 创建时间
    private Long createTime;


    /**
     * Copies only id, title, image list, content and summary; updateTime is forced to 0 and
     * isCollect to 1, while image type, banner, tab, user and createTime are dropped; a null
     * argument throws NullPointerException.
     */
    public static InfoBean toInfoBean(ArticleAndCollect articleAndCollect){
        InfoBean bean = new InfoBean();
        bean.setId(articleAndCollect.getId());
        bean.setTitle(articleAndCollect.getTitle());
        bean.setHeadImgList(articleAndCollect.getHeadImgList());
        bean.setContent(articleAndCollect.getContent());
        bean.setSummary(articleAndCollect.getSummary());
        bean.setUpdateTime(0L);
        bean.setIsCollect(1);
        return bean;
    }
}
