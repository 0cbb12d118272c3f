/*
 * Process-wide entry point for the floating player: callers set the display ratio and magnet flag
 * that PIPService reads when it builds and snaps its window, register a listener for clicks on the
 * floating video, and send play, stop and release commands to PIPService as intents.
 */
package com.sina.ggt.ytxplayer.player;

import android.content.Context;
import android.content.Intent;

public class PipManager {

    private static PipManager instance;
    /**
     * Width-to-height ratio, 16:9 by default; PIPService reads it only when building window
     * params, so a change affects the next window.
     */
    private float pipRadio = (float) 16 / 9;
    private PipListener pipListener;
    /**
     * Off by default, so the window stays where it is dropped.
     */
    private boolean isMagnetEffect;

    public static PipManager getInstance() {
        if (instance == null) {
            synchronized (PipManager.class) {
                if (instance == null) {
                    instance = new PipManager();
                }
            }
        }
        return instance;
    }

    public void init(PipListener pipListener) {
        this.pipListener = pipListener;
    }

    public float getPipRadio() {
        return pipRadio;
    }

    public void setPipRadio(float pipRadio) {
        this.pipRadio = pipRadio;
    }

    public void setMagnetEffect(boolean magnetEffect) {
        isMagnetEffect = magnetEffect;
    }

    public boolean isMagnetEffect() {
        return isMagnetEffect;
    }

    /**
     * Called by PIPService on a body click; the click is dropped if init was never called.
     */
    final void onVideoClick(Context context, UriParam param) {
        if (pipListener != null) {
            pipListener.onVideoClick(context, param);
        }
    }

    public void startPip(Context context, UriParam uriParam) {
        startPip(context, uriParam, 0);
    }

    /**
     * Does nothing when either argument is null; otherwise each call starts PIPService with a play
     * command that restarts playback at position.
     */
    public void startPip(Context context, UriParam uriParam, long position) {
        if (context == null || uriParam == null) {
            return;
        }
        Intent pipIntent = new Intent(context, PIPService.class);
        pipIntent.putExtra(PIPService.KEY_TYPE, PIPService.TYPE_PLAY);
        pipIntent.putExtra(PIPService.KEY_URI_PARAM, uriParam);
        pipIntent.putExtra(PIPService.KEY_POSITION, position);
        context.startService(pipIntent);
    }

    public void closePip(Context context) {
        Intent pipIntent = new Intent(context, PIPService.class);
        pipIntent.putExtra(PIPService.KEY_TYPE, PIPService.TYPE_RELEASE);
        context.startService(pipIntent);
    }

    public void stopPip(Context context) {
        Intent pipIntent = new Intent(context, PIPService.class);
        pipIntent.putExtra(PIPService.KEY_TYPE, PIPService.TYPE_STOP);
        context.startService(pipIntent);
    }


    public interface PipListener {
        void onVideoClick(Context context, UriParam uriParam);
    }

}
