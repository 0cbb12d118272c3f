package com.soltetec.newstar.provider.framework;

import app.net.error.ApiException;
import rx.Subscriber;

/**
 * Subscriber for the API calls of the live-room and news screens. An error reaches the screen
 * as an ApiError (onError / onApiError / onFailure, by the name the screen overrides; each passes
 * it on to the next) and, for the screens that take the network-layer form, then as an
 * ApiException (onError / onApiError). onNext and onCompleted do nothing unless overridden.
 */
public abstract class ApiSubscriber<T> extends Subscriber<T> {

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        onError(e instanceof ApiError ? (ApiError) e : new ApiError(e));
    }

    public void onError(ApiError error) {
        onApiError(error);
    }

    public void onApiError(ApiError error) {
        onFailure(error);
    }

    public void onFailure(ApiError error) {
        Throwable cause = error.getCause() != null ? error.getCause() : error;
        onError(cause instanceof ApiException ? (ApiException) cause : ApiException.fromThrowable(cause));
    }

    public void onError(ApiException exception) {
        onApiError(exception);
    }

    public void onApiError(ApiException exception) {
    }
}
