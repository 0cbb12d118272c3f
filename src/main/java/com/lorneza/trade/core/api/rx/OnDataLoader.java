/*
 * Callback contract for RxApiRequest: onStart, then onSuccess or onFailure, with onCancel
 * optional; the parsed result is stored here first.
 */
package com.lorneza.trade.core.api.rx;

public abstract class OnDataLoader<T> {
    private AbstractResult result;

    protected AbstractResult getParserResult() {
        return result;
    }

    protected void setParserResult(AbstractResult result) {
        this.result = result;
    }

    public abstract void onStart();

    protected void onCancel(String code, String msg) {

    }

    public abstract void onSuccess(T result);

    public abstract void onFailure(String code, String msg);

}
