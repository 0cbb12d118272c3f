// Stand-in for the Easemob (Hyphenate) IM SDK 3.x (native code and a remote IM service):
// result callback of an asynchronous call that yields a value.
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
