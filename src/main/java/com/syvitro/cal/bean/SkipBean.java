/*
 * Holds one banner entry, a drawable resource id and a title, whose Lombok-generated getters the
 * banner adapter reads.
 */
package com.syvitro.cal.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class SkipBean implements Serializable {
    // 要展示的图片
    int imageRid;
    // 所要展示的标题
    String title;

    public SkipBean(int imageRid, String title) {
        this.imageRid = imageRid;
        this.title = title;
    }
}
