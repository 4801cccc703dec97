/* Part of the DanmakuFlameMaster stand-in (see ui.widget.DanmakuView): one scrolling comment. */
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;

    public final int type;
    public CharSequence text;
    public int padding;
    public byte priority;
    public float textSize;
    public int textColor;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public void setTime(long time) {
    }
}
