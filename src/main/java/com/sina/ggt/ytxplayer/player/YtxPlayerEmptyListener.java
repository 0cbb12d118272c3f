/*
 * Implements every YtxPlayerListener callback as a no-op, so a subclass overrides only the events
 * it needs.
 */
package com.sina.ggt.ytxplayer.player;

public class YtxPlayerEmptyListener implements YtxPlayerListener {

    public void onPrepare(){

    }

    public void onPlay(){

    }

    public void onStop(){

    }

    public void onLoading(boolean isLoading){

    }

    public void onBuffering(boolean isBuffering){

    }

    public void onComplete(){

    }

    public void onError(){

    }

    public void onTimeLineChanged(long duration){

    }
}
