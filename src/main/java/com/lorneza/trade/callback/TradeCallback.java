package com.lorneza.trade.callback;

/**
 * Told when a trade step the user was asked for (trade login, password, SMS check) is done.
 * onSuccess follows a successful step; onComplete follows the step however it ended (also when
 * the dialog was closed). Both do nothing unless overridden.
 */
public abstract class TradeCallback {

    public void onSuccess() {
    }

    public void onComplete() {
    }
}
