package com.sina.ggt.skin.listener;

/**
 * Progress of one skin load; all three are called on the main thread.
 */
public interface ILoaderListener {

    void onStart();

    void onSuccess();

    void onFailed();
}
