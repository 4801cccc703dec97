/* Part of the DanmakuFlameMaster stand-in (see ui.widget.DanmakuView): a set of comments. */
package master.flame.danmaku.danmaku.model;

public interface IDanmakus {
}
