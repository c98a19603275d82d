/*
 * Request for a Qiniu token, carrying a single validKey string.
 */
package com.syvitro.cal.bean.api;

import lombok.Data;

@Data
public class RequGetQiniuToken extends RequBaseBean {
    private String validKey;
}
