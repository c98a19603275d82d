package com.syvitro.cal.bean.api;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

import lombok.Data;

/**
 * 已安装的应用（锁机白名单）。The icon is transient: it is loaded from the PackageManager and
 * is neither serialized nor stored.
 */
@Data
public class AppInfo implements Serializable {
    private String appLabel;//应用名
    private transient Drawable appIcon;//图标
    private String pkgName;//包名
}
