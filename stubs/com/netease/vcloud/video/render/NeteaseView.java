/* Part of the NetEase SDK stand-in (see transcoding.record.MediaRecord): where the camera preview would be drawn; a plain view. */
package com.netease.vcloud.video.render;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NeteaseView extends View {
    public NeteaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
