package com.sina.ggt.ytxplayer.player;

import android.app.Activity;

/**
 * What a player view and its controller ask of the manager that owns the player: start playback,
 * and handle a requested screen orientation (plain, full-screen or list playback each treat it
 * their own way).
 */
public interface PlayerManager {

    void start();

    void onRequestedOrientation(Activity activity, int requestedOrientation);
}
