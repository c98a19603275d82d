/*
 * Serializable Lombok data holder linking a named, ordered chapter to its course.
 */
package com.syvitro.cal.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class CourseChapterBean implements Serializable {
    private int chapterId;//章节ID
    private int courseId;//课程ID
    private int chapterOrder;//章节排序
    private String title;//章节名称
}
