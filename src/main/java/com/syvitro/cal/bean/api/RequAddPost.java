package com.syvitro.cal.bean.api;

import java.io.Serializable;

import lombok.Data;

/**
 * 发帖请求
 */
@Data
public class RequAddPost implements Serializable {
    public String title;
    public String content;
    public String userID;
    public String imgList;//图片key的JSON数组字符串
    /**
     * Boxed, so an unset tag or flag stays null and is not sent.
     */
    public Integer tagID1;
    public Integer isPrimary;//=1仅自己可见
}
