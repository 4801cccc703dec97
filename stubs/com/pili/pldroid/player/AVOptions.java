/* Part of the Pili player stand-in (see widget.PLVideoView): the player's options, which it does not use. */
package com.pili.pldroid.player;

public class AVOptions {
    public void setInteger(String key, int value) {
    }
}
