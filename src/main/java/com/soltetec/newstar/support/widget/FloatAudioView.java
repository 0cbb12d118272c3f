/*
 * Floating audio control with a cover image, a play/pause button and a close button. Its clicks
 * arrive through the generated binding class, which also fills ivCover. Play/pause toggles
 * playState between 0 and 1, starts or clears the cover animation, swaps the button icon and then
 * tells the registered AudioActionListener. Close only forwards to the listener.
 */
package com.soltetec.newstar.support.widget;

import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortevio.silver.R;

public class FloatAudioView extends RelativeLayout {

    @BindView(R.id.iv_cover)
    public ImageView ivCover;

    /**
     * 0 means the cover is still and the play icon is shown; 1 means the cover is animating and
     * the pause icon is shown.
     */
    public int playState;
    public Animation coverAnimation;
    public AudioActionListener listener;

    protected FloatAudioView() {
        super(null);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @OnClick(R.id.iv_close)
    public void onCloseClick() {
        if (listener != null) {
            listener.onClose();
        }
    }

    @OnClick(R.id.iv_play_or_pause)
    public void onPlayOrPauseClick(ImageView view) {
        switch (playState) {
            case 0:
                ivCover.startAnimation(coverAnimation);
                playState = 1;
                break;
            case 1:
                ivCover.clearAnimation();
                playState = 0;
                break;
            // Any other value leaves the state unchanged, and the icon below then shows the play
            // image, because only 1 selects pause.
            default:
        }
        view.setImageResource(
                playState == 1 ? R.mipmap.ic_float_audio_pause : R.mipmap.ic_float_audio_play
        );
        if (listener != null) {
            listener.onPlayOrPause(view);
        }
    }

    public void setOnAudioClick(AudioActionListener listener) {
        this.listener = listener;
    }

    public interface AudioActionListener {
        void onPlayOrPause(ImageView view);
        void onClose();
    }
}
