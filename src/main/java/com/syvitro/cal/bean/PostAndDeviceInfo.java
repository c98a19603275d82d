/*
 * Pairs an add-post request with a DeviceInfo in one serializable object; Lombok supplies both
 * constructors and accessors.
 */
package com.syvitro.cal.bean;

import com.syvitro.cal.bean.api.RequAddPost;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class PostAndDeviceInfo implements Serializable {
    public RequAddPost post;
    public DeviceInfo deviceInfo;
}
