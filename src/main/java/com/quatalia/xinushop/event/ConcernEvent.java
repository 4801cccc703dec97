/*
 * Immutable pair of a concern state and a list position; note that the constructor takes the state
 * first, then the position.
 */
package com.quatalia.xinushop.event;

public class ConcernEvent {
    private int position;
    private int concernState;
    public ConcernEvent(int concernState,int position) {
        this.concernState = concernState;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public int getConcernState() {
        return concernState;
    }

}
