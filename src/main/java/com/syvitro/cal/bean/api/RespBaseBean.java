/*
 * Base for the reply classes in this package. It holds the numeric code and the msg text they
 * share and decides success from the code. Subclasses add a data field and override canEqual so
 * that equals stays symmetric across types.
 */
package com.syvitro.cal.bean.api;

import java.io.Serializable;

public class RespBaseBean implements Serializable {
    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        // Exactly two codes count as success, 200 and 0; any other value, including negatives, is
        // a failure.
        return code == 200 || code == 0;
    }

    /**
     * Protected here; subclasses widen it to public when they override it.
     */
    protected boolean canEqual(Object o) {
        return o instanceof RespBaseBean;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RespBaseBean)) {
            return false;
        }
        RespBaseBean other = (RespBaseBean) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (getCode() != other.getCode()) {
            return false;
        }
        String msg = getMsg();
        String otherMsg = other.getMsg();
        return msg == null ? otherMsg == null : msg.equals(otherMsg);
    }

    @Override
    public int hashCode() {
        // Example: code 200 and msg null give (200+59)*59+43 = 15324.
        int result = getCode() + 59;
        String msg = getMsg();
        return result * 59 + (msg == null ? 43 : msg.hashCode());
    }

    @Override
    public String toString() {
        return "RespBaseBean(code=" + getCode() + ", msg=" + getMsg() + ")";
    }
}
