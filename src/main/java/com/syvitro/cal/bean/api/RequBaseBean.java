package com.syvitro.cal.bean.api;

import java.io.Serializable;

import lombok.Data;

/**
 * @Description: 通用基类
 */
@Data
public class RequBaseBean implements Serializable {
}
