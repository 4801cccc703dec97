/*
 * Immutable like-state snapshot for one list item.
 */
package com.quatalia.xinushop.event;

public class PostLikeEvent {
    private int likeNum;
    private int likeState;
    private int position;

    /**
     * The argument order (state, count, position) differs from the field declaration order, so
     * callers must pass the like state first.
     */
    public PostLikeEvent(int likeState,int likeNum,int position) {
        this.likeState = likeState;
        this.likeNum = likeNum;
        this.position = position;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getPosition() {
        return position;
    }

    public int getLikeState() {
        return likeState;
    }
}
