/*
 * Stand-in for DanmakuFlameMaster, a renderer of scrolling comments that is not rebuilt: a plain
 * view. prepare() reports back through the callback as the library does, the timer runs once
 * started, and each comment added is reported as shown. Nothing is drawn.
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {
    private DrawHandler.Callback callback;
    private long startedAt = -1;

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enableDanmakuDrawingCache(boolean enable) {
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        post(() -> {
            if (callback != null) {
                callback.prepared();
            }
        });
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    public void start() {
        startedAt = SystemClock.uptimeMillis();
    }

    public long getCurrentTime() {
        return startedAt < 0 ? 0 : SystemClock.uptimeMillis() - startedAt;
    }

    public void release() {
        startedAt = -1;
        callback = null;
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        if (callback != null) {
            callback.danmakuShown(danmaku);
        }
    }
}
