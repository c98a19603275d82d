/*
 * Carries login and payment status with a tips message.
 */
package com.syvitro.cal.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class HasPayBean implements Serializable {
    public String tips;
    public boolean isUserLogin;
    public boolean hasPay;
}
