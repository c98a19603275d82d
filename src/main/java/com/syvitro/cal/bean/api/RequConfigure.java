/*
 * Request carrying a version code and version name, Serializable through RequBaseBean.
 */
package com.syvitro.cal.bean.api;

import lombok.Data;

@Data
public class RequConfigure extends RequBaseBean{
    private int versionCode;
    private String versionName;
}
