/*
 * Mutable holder for one layered diary comment bean and an integer comment type. Both are filled
 * through setters after construction, so a reader sees null and 0 until they are set.
 */
package com.quatalia.xinushop.event;

import com.quatalia.xinushop.bean.CommentBean;

public class NoteCommentEvent {
    /**
     * Nested bean type from CommentBean; the event keeps the reference it is given.
     */
    private CommentBean.ExtendBean.DiaryCommentLayersBean.DiaryLayerCommentsBean layerCommentsBean;
    private int commentType;

    public CommentBean.ExtendBean.DiaryCommentLayersBean.DiaryLayerCommentsBean getLayerCommentsBean() {
        return layerCommentsBean;
    }

    public void setLayerCommentsBean(CommentBean.ExtendBean.DiaryCommentLayersBean.DiaryLayerCommentsBean layerCommentsBean) {
        this.layerCommentsBean = layerCommentsBean;
    }

    public int getCommentType() {
        return commentType;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }
}
