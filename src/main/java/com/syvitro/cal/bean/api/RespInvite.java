/*
 * Wraps an Invite payload in the base reply. Equality and hashing depend only on data, through
 * Invite.equals and Invite.hashCode; code and msg are ignored by both.
 */
package com.syvitro.cal.bean.api;

import com.syvitro.cal.bean.Invite;

public class RespInvite extends RespBaseBean {
    private Invite data;

    public RespInvite(int code, String msg, Invite data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public Invite getData() {
        return data;
    }

    public void setData(Invite data) {
        this.data = data;
    }

    @Override
    public boolean canEqual(Object o) {
        return o instanceof RespInvite;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RespInvite)) {
            return false;
        }
        RespInvite other = (RespInvite) o;
        if (!other.canEqual(this)) {
            return false;
        }
        Invite data = getData();
        Invite otherData = other.getData();
        return data == null ? otherData == null : data.equals(otherData);
    }

    @Override
    public int hashCode() {
        Invite data = getData();
        // Null data hashes to 102; otherwise the result is 59 plus Invite's hash.
        return 59 + (data == null ? 43 : data.hashCode());
    }

    @Override
    public String toString() {
        // Only data is shown; code and msg are omitted.
        return "RespInvite(data=" + getData() + ")";
    }
}
