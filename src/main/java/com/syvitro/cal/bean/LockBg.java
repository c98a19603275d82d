package com.syvitro.cal.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 锁机背景图
 */
@Data
public class LockBg implements Serializable {
    private String url;//图片地址（存储的key，显示前由ImageUrlUtils补全）
}
