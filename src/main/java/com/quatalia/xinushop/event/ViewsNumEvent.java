/*
 * Immutable pair of a view count and a list position; the constructor takes the count first and
 * the position second.
 */
package com.quatalia.xinushop.event;

public class ViewsNumEvent {
    private int position;
    private int numberOfViews;

    public ViewsNumEvent(int numberOfViews,int position) {
        this.numberOfViews = numberOfViews;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public int getNumberOfViews() {
        return numberOfViews;
    }
}
