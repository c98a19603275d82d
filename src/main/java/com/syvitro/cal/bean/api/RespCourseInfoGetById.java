/*
 * Wraps a single CourseInfoBean as the data of a reply. Unlike several sibling classes, its equals
 * and hashCode call super first, so code and msg count alongside data.
 */
package com.syvitro.cal.bean.api;

import com.syvitro.cal.bean.CourseInfoBean;

public class RespCourseInfoGetById extends RespBaseBean{
    private CourseInfoBean data;

    public RespCourseInfoGetById(int code, String msg, CourseInfoBean data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public CourseInfoBean getData() {
        return data;
    }

    public void setData(CourseInfoBean data) {
        this.data = data;
    }

    @Override
    public boolean canEqual(Object o) {
        return o instanceof RespCourseInfoGetById;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RespCourseInfoGetById)) {
            return false;
        }
        RespCourseInfoGetById other = (RespCourseInfoGetById) o;
        if (!other.canEqual(this)) {
            return false;
        }
        // Runs after the canEqual check, so code and msg are compared only for matching types.
        if (!super.equals(o)) {
            return false;
        }
        CourseInfoBean data = getData();
        CourseInfoBean otherData = other.getData();
        return data == null ? otherData == null : data.equals(otherData);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        CourseInfoBean data = getData();
        // Example: code 200 and msg null give 15324 from the base; with a null bean the result is
        // 15324*59+43 = 904159.
        return result * 59 + (data == null ? 43 : data.hashCode());
    }

    @Override
    public String toString() {
        return "RespCourseInfoGetById(data=" + getData() + ")";
    }
}
