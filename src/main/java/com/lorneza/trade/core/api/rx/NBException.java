/*
 * Error carrying the server Result; getErrorMsg falls back to a fixed network-error text when no
 * Result is held.
 */
package com.lorneza.trade.core.api.rx;

import com.sina.ggt.httpprovider.data.Result;

public class NBException extends Throwable {
    public Result errorResult;
    
    public NBException(Throwable e, Result errorResult) {
        super(e.getMessage(), e);
        this.errorResult = errorResult;
    }

    public String getErrorMsg() {
        return errorResult != null ? errorResult.message : "网络异常，请稍后再试";
    }

}
