/*
 * List entry for a multi-type adapter; its view type, TOP or BOTTOM, is fixed in the constructor.
 */
package com.quatalia.xinushop.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TwoMultiItem implements MultiItemEntity {

    private int itemType;

    public TwoMultiItem(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Any other int can also be passed in, and the adapter decides how to handle it.
     */
    public static final int TOP = 1;
    public static final int BOTTOM = 2;

    @Override
    public int getItemType() {
        return itemType;
    }

}
