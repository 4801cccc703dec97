/* Part of the DanmakuFlameMaster stand-in (see ui.widget.DanmakuView): an empty set of comments. */
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.IDanmakus;

public class Danmakus implements IDanmakus {
}
