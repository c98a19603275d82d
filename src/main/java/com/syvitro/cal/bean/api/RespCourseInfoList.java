/*
 * Carries a course listing reply whose Data holds two lists, one of course infos and one of
 * chapters. Equality and hashing use only data, not code or msg. Data compares its lists with
 * ArrayList.equals, so element order matters as well as contents.
 */
package com.syvitro.cal.bean.api;

import com.syvitro.cal.bean.CourseChapterBean;
import com.syvitro.cal.bean.CourseInfoBean;

import java.io.Serializable;
import java.util.ArrayList;

public class RespCourseInfoList extends RespBaseBean {
    /**
     * Private, reached through getData and setData; it may be null.
     */
    private Data data;

    public RespCourseInfoList(int code, String msg, Data data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public boolean canEqual(Object o) {
        return o instanceof RespCourseInfoList;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RespCourseInfoList)) {
            return false;
        }
        RespCourseInfoList other = (RespCourseInfoList) o;
        if (!other.canEqual(this)) {
            return false;
        }
        Data data = getData();
        Data otherData = other.getData();
        return data == null ? otherData == null : data.equals(otherData);
    }

    @Override
    public int hashCode() {
        Data data = getData();
        // A null payload gives 59+43 = 102.
        return 59 + (data == null ? 43 : data.hashCode());
    }

    @Override
    public String toString() {
        return "RespCourseInfoList(data=" + getData() + ")";
    }

    /**
     * Non-static inner class, so direct construction needs an enclosing RespCourseInfoList.
     */
    public class Data implements Serializable {
        /**
         * Either list may be null; a null list equals only another null list, never an empty one.
         */
        private ArrayList<CourseInfoBean> courseInfoList;
        private ArrayList<CourseChapterBean> courseChapterList;

        public ArrayList<CourseInfoBean> getCourseInfoList() {
            return courseInfoList;
        }

        public void setCourseInfoList(ArrayList<CourseInfoBean> courseInfoList) {
            this.courseInfoList = courseInfoList;
        }

        public ArrayList<CourseChapterBean> getCourseChapterList() {
            return courseChapterList;
        }

        public void setCourseChapterList(ArrayList<CourseChapterBean> courseChapterList) {
            this.courseChapterList = courseChapterList;
        }

        public boolean canEqual(Object o) {
            return o instanceof Data;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Data)) {
                return false;
            }
            Data other = (Data) o;
            if (!other.canEqual(this)) {
                return false;
            }
            ArrayList<CourseInfoBean> courseInfoList = getCourseInfoList();
            ArrayList<CourseInfoBean> otherCourseInfoList = other.getCourseInfoList();
            // Returns at the first mismatch, so the chapter list is compared only when the course
            // info lists match.
            if (courseInfoList == null ? otherCourseInfoList != null : !courseInfoList.equals(otherCourseInfoList)) {
                return false;
            }
            ArrayList<CourseChapterBean> courseChapterList = getCourseChapterList();
            ArrayList<CourseChapterBean> otherCourseChapterList = other.getCourseChapterList();
            return courseChapterList == null
                    ? otherCourseChapterList == null
                    : courseChapterList.equals(otherCourseChapterList);
        }

        @Override
        public int hashCode() {
            ArrayList<CourseInfoBean> courseInfoList = getCourseInfoList();
            // Example: both lists null give 59+43 = 102, then 102*59+43 = 6061. An empty ArrayList
            // hashes to 1, so two empty lists give (59+1)*59+1 = 3541.
            int result = 59 + (courseInfoList == null ? 43 : courseInfoList.hashCode());
            ArrayList<CourseChapterBean> courseChapterList = getCourseChapterList();
            return result * 59 + (courseChapterList == null ? 43 : courseChapterList.hashCode());
        }

        @Override
        public String toString() {
            // Lists print through ArrayList.toString, which calls toString on each bean.
            return "RespCourseInfoList.Data(courseInfoList=" + getCourseInfoList() + ", courseChapterList="
                    + getCourseChapterList() + ")";
        }
    }
}
