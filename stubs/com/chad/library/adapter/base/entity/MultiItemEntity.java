/* Part of the BRVAH 2.x stand-in (see BaseQuickAdapter). */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
