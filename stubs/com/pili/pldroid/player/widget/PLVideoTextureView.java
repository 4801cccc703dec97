/* Part of the Pili player stand-in (see PLVideoView): the same plain player, drawn on a texture in the real SDK. */
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;

public class PLVideoTextureView extends PLVideoView {
    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
