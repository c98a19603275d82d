/*
 * Request for one article by ID; both boxed fields may be null when unset.
 */
package com.syvitro.cal.bean.api;

import lombok.Data;

/**
 * @Description: 文章通过ID获取
 */
@Data
public class RequArticleGetById extends RequBaseBean{
    private Integer id;
    private Long updateTime;
}
