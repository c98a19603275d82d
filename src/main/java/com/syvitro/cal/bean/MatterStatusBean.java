package com.syvitro.cal.bean;

import java.util.List;

import model.TreeItem;

import lombok.Getter;
import lombok.Setter;

/**
 * 事项分组（已过期/未过期），可展开收起
 */
@Getter
@Setter
public class MatterStatusBean implements TreeItem {
    public boolean mExpanded = false;//是否展开
    private List<MatterBean> matterBeanList;

    @Override
    public List<?> getChildItemList() {
        return matterBeanList;
    }

    @Override
    public boolean isExpanded() {
        return mExpanded;
    }
}
