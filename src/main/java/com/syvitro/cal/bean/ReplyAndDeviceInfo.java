package com.syvitro.cal.bean;

import com.syvitro.cal.bean.api.RequAddReply;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Pairs an add-reply request with its device; either may be null.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ReplyAndDeviceInfo implements Serializable {
    public RequAddReply reply;
    public DeviceInfo deviceInfo;
}
