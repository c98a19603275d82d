/*
 * Wraps a titled list of course entries as one expandable group, passing both straight to
 * ExpandableGroup.
 */
package com.syvitro.cal.bean;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.io.Serializable;
import java.util.List;

public class CourseInfoGroupBean extends ExpandableGroup<CourseInfoBean> implements Serializable {

    public CourseInfoGroupBean(String title, List<CourseInfoBean> items) {
        super(title, items);
    }
}
