/*
 * Bundles a RequAddRecord with a DeviceInfo; Lombok generates an empty constructor and one taking
 * record then deviceInfo.
 */
package com.syvitro.cal.bean;

import com.syvitro.cal.bean.api.RequAddRecord;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@ToString
@AllArgsConstructor
@NoArgsConstructor
public class RecordAndDeviceInfo implements Serializable {

    public RequAddRecord record;
    public DeviceInfo deviceInfo;
}
