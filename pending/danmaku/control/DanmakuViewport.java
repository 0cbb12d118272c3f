/*
 * Declares a view that exposes its visible danmaku item and a click listener with
 * boolean-returning callbacks.
 */
package danmaku.control;

import danmaku.model.DanmakuItem;

public interface DanmakuViewport {

    interface OnDanmakuClickListener {
        boolean onDanmakuClick(DanmakuItem item);

        boolean onViewClick(DanmakuViewport danmakuView);
    }

    public DanmakuItem getCurrentVisibleDanmakus();

    public OnDanmakuClickListener getOnDanmakuClickListener();
}
