/* Part of the DanmakuFlameMaster stand-in (see ui.widget.DanmakuView). */
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
}
