/*
 * Adds no behaviour to ListView; its only constructor takes attributes, so it is created by
 * inflating XML.
 */
package com.quatalia.xinushop.im.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 聊天消息列表
 */
public class DropDownListView extends ListView {

    public DropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
