/* Part of the DanmakuFlameMaster stand-in (see ui.widget.DanmakuView): where the first comments come from. */
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDanmakus;

public abstract class BaseDanmakuParser {
    protected abstract IDanmakus parse();
}
