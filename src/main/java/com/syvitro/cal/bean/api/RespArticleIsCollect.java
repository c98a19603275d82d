/*
 * Wraps a collect-status reply: the base code and msg plus an IsCollect payload that holds one int
 * flag. Equality and hashing chain through RespBaseBean, so two replies match only when code, msg
 * and the flag all agree. The canEqual check on the other object keeps a subclass from matching a
 * plain parent.
 */
package com.syvitro.cal.bean.api;

import java.io.Serializable;

public class RespArticleIsCollect extends RespBaseBean {
    /**
     * Public as well as reachable through the getters, so it can be null; equals, hashCode and
     * toString all handle null data.
     */
    public IsCollect data;

    public RespArticleIsCollect(int code, String msg, IsCollect data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public IsCollect getData() {
        return data;
    }

    public void setData(IsCollect data) {
        this.data = data;
    }

    @Override
    public boolean canEqual(Object o) {
        return o instanceof RespArticleIsCollect;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RespArticleIsCollect)) {
            return false;
        }
        RespArticleIsCollect other = (RespArticleIsCollect) o;
        // Asks the other object, not this one, whether it accepts the comparison, so a subclass
        // that overrides canEqual stays symmetric.
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        IsCollect data = getData();
        IsCollect otherData = other.getData();
        return data == null ? otherData == null : data.equals(otherData);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        IsCollect data = getData();
        // Example: code 200 and msg null give 15324 from the base; with isCollect 1 the payload
        // hash is 60, so the result is 15324*59+60 = 904176. A null payload adds 43 instead.
        return result * 59 + (data == null ? 43 : data.hashCode());
    }

    @Override
    public String toString() {
        // Only data is printed; code and msg from the base do not appear.
        return "RespArticleIsCollect(data=" + getData() + ")";
    }

    /**
     * Non-static inner class, so creating one in code needs an enclosing RespArticleIsCollect
     * instance.
     */
    public class IsCollect implements Serializable {
        public int isCollect;

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public boolean canEqual(Object o) {
            return o instanceof IsCollect;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof IsCollect)) {
                return false;
            }
            IsCollect other = (IsCollect) o;
            if (!other.canEqual(this)) {
                return false;
            }
            return getIsCollect() == other.getIsCollect();
        }

        @Override
        public int hashCode() {
            // The hash is 59 plus the raw flag, so 0 gives 59 and 1 gives 60.
            return 59 + getIsCollect();
        }

        @Override
        public String toString() {
            return "RespArticleIsCollect.IsCollect(isCollect=" + getIsCollect() + ")";
        }
    }
}
