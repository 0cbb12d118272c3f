// Stand-in for the China Telecom/Unicom one-click login SDK (a carrier's remote login service;
// not served by any registry):
// result callback of a request.
package com.sdk.base.api;

public interface CallBack<T> {
    void onSuccess(int resultCode, String msg, int requestCode, T data, String seq);

    void onFailed(int resultCode, int requestCode, String msg);
}
