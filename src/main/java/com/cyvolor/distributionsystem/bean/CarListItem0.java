package com.cyvolor.distributionsystem.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Group row (item type 0) of the vehicle monitor list; its sub items are the group's cars.
 */
public class CarListItem0 extends AbstractExpandableItem<MonitorCarBean> implements MultiItemEntity {
    private String title;

    public CarListItem0(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
