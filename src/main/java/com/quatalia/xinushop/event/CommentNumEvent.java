/*
 * Immutable carrier of a comment count and the list position it belongs to.
 */
package com.quatalia.xinushop.event;

public class CommentNumEvent {
    private int commentNum;
    private int position;

    public CommentNumEvent(int commentNum, int position) {
        this.commentNum = commentNum;
        this.position = position;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getPosition() {
        return position;
    }
}
