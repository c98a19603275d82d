package com.syvitro.cal.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 每日一句（每日新知）
 */
@Data
public class MottoBean implements Serializable {
    private String english;//英文
    private String chinese;//中文
    private String image;//配图地址
    private String showTimeFormat;//展示日期
}
