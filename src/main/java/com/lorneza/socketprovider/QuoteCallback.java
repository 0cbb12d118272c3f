package com.lorneza.socketprovider;

/**
 * Receives the data of one quote subscription of {@link QuoteProvider}, on the main thread.
 */
public abstract class QuoteCallback<T> {

    protected abstract void onData(T data);
}
