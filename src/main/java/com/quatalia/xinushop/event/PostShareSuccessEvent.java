/*
 * Immutable carrier of the list position of a successful share.
 */
package com.quatalia.xinushop.event;

public class PostShareSuccessEvent {
    private int position;

    public PostShareSuccessEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
