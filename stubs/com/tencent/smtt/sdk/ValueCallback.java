// Stand-in for Tencent X5/TBS browser SDK (it downloads a native web engine at run time):
// receives a value later.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
    @Override
    void onReceiveValue(T value);
}
