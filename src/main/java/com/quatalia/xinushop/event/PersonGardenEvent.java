/*
 * Immutable carrier of a single garden count fixed at construction.
 */
package com.quatalia.xinushop.event;

public class PersonGardenEvent {
    private int gardenCount;

    public PersonGardenEvent(int gardenCount) {
        this.gardenCount = gardenCount;
    }

    public int getGardenCount() {
        return gardenCount;
    }
}
