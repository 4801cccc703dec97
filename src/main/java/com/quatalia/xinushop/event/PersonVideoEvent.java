/*
 * Immutable carrier of a single video count fixed at construction.
 */
package com.quatalia.xinushop.event;

public class PersonVideoEvent {
    private int videoCount;

    public PersonVideoEvent(int videoCount) {
        this.videoCount = videoCount;
    }

    public int getVideoCount() {
        return videoCount;
    }
}
