/*
 * Lombok bean pairing a list of BBSTag with one Course, with getters, setters and toString
 * generated.
 */
package com.syvitro.cal.bean;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class PostTopInfo implements Serializable {
    public ArrayList<BBSTag> tagList;

    public Course course;

    /**
     * Course is a non-static inner class, so each instance needs an enclosing PostTopInfo to be
     * created.
     */
    @Data
    @ToString
    public class Course {
        private int courseId;
        private String courseName;
        private int originalPrice;
        private int currentPrice;
        private String discountInfo;
        private String headImg;
        private String introImgList;
        private String introNote;
        private int isShowHome;
        private String showHomeInfo;
    }

}
