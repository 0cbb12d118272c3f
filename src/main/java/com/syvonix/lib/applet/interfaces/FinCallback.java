package com.syvonix.lib.applet.interfaces;

/**
 * Result of an applet-host operation (download, framework load, web view query, main-process
 * call): one value on success, a code and message on failure, and progress reports in between.
 */
public interface FinCallback<T> {

    void onSuccess(T result);

    void onError(int code, String error);

    void onProgress(int status, String info);
}
