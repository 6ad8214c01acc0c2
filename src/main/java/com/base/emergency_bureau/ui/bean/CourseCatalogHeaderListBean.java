/*
 * Describes one chapter row of a course catalog: id, title and description are set once in the
 * constructor, while the AbstractExpandableItem base keeps the chapter's
 * CourseCatalogContentListBean children for expanding and collapsing.
 */
package com.base.emergency_bureau.ui.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 课程目录的章（可展开，子项为本章各节与章节测试）
 */
public class CourseCatalogHeaderListBean extends AbstractExpandableItem<CourseCatalogContentListBean> implements MultiItemEntity {
    private int id;
    private String title;
    private String description;

    public CourseCatalogHeaderListBean(int id, String title, String description) {
        this.id = id;
        this.title = title;
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int getItemType() {
        // A fixed 0 is the view type that every chapter header reports to a multi-type adapter.
        return 0;
    }
}
