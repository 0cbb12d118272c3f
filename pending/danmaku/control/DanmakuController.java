/*
 * Declares the control surface of a danmaku player: lifecycle calls (prepare, start, pause,
 * resume, seekTo, stopPlayback, release), adding and clearing items, visibility, time offset,
 * cache size, lookup of the item at a time, and building draw statistics from settings. The nested
 * PlayerListener receives reset, item added, item removed and playback-end events.
 */
package danmaku.control;

import danmaku.callback.DanmakuCallback;
import danmaku.model.DanmakuData;
import danmaku.model.DanmakuItem;
import danmaku.model.DanmakuSettings;
import danmaku.render.Renderer;

public interface DanmakuController {
    DanmakuItem getDanmakuAt(long time);
    public Renderer.Stats buildDrawTask(DanmakuSettings danmakuSettings);
    public void setCallback(DanmakuCallback callback);
    public void setDanmakuVisible(boolean visible);
    public void updateDanmaku(DanmakuData data, boolean danmakuOving);
    public void release();
    public void setTimeOffset(long timeOffset);
    public void addDanmaku(DanmakuData item);
    public void setCacheSize(int size);
    public void seekTo(long time);
    public void pause();
    public void resume();
    public void stopPlayback();
    public void clearDanmakus();
    public void prepare();
    public void start();
    interface PlayerListener {
        public void onPlayerReset();

        public void onDanmakuAdded(DanmakuData item);

        public void onDanmakuRemoved(DanmakuData item);

        public void onPlaybackEnd();
    }

}
