// Stand-in for PLDroidPlayer (Qiniu's native video player; not served by any registry): the
// interface of a playback control bar and of the player it controls.
package com.pili.pldroid.player;

import android.view.View;

public interface IMediaController {

    /** The player that a control bar drives. */
    interface MediaPlayerControl {
        void start();

        void pause();

        long getDuration();

        long getCurrentPosition();

        void seekTo(long pos);

        boolean isPlaying();

        boolean canPause();
    }

    void setMediaPlayer(MediaPlayerControl player);

    void show();

    void show(int timeout);

    void hide();

    boolean isShowing();

    void setEnabled(boolean enabled);

    void setAnchorView(View anchorView);
}
