package com.soltetec.newstar.provider.framework;

import app.net.error.ApiException;
import com.soltetec.newstar.base.provider.framework.ProviderException;

/**
 * Subscriber for data-provider calls: like ApiSubscriber, and a failure finally reaches the screen
 * as a ProviderException (onError(ProviderException)), which does nothing unless overridden.
 */
public class ProviderSubscriber<T> extends ApiSubscriber<T> {

    @Override
    public void onApiError(ApiException exception) {
        onError(new ProviderException(exception));
    }

    public void onError(ProviderException exception) {
    }
}
