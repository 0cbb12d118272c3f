/*
 * Base subscriber for trade calls that sorts each TradeResult by status into login,
 * payment-expiry, success or error callbacks. It turns every failure into an NBException carrying
 * a Result. Transport errors from either Retrofit HttpException type have their error body parsed
 * with Gson into that Result, while business errors reuse the Result already held by the
 * NBException. Subclasses override onSuccess, onError(NBException) and the hook methods, since
 * onNext and onError(Throwable) are final.
 */
package com.lorneza.trade.core.api.rx;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.TradeResult;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public abstract class NBTradeSubscriber<T> extends Subscriber<TradeResult<T>> {

    @Override
    public final void onNext(TradeResult<T> tResult) {
        // Any status not matched here is treated as an error. For example, status 2003 with info
        // "x" becomes a Result with code 2003 and message "x", which onError(Throwable) then
        // reuses unchanged.
        if (tResult.status == 1401 || tResult.status == 1001 || tResult.status == 1002) {
            onNeedLogin();
        } else  if (tResult.status == 1101 || tResult.status == 1102) {
            onPayExpired();
        } else if (tResult.status == 0){
            onSuccess(tResult);
        } else {
            Throwable th = new Throwable();
            Result result = new Result();
            result.code = tResult.status;
            result.message = tResult.info;
            onError(new NBException(th, result));
        }
    }

    @Override
    public final void onError(Throwable e) {
        // Subscribers get this default Result, with code 1, when no better error detail is found.
        Result errorResult = new Result();
        errorResult.code = 1;
        try {
            e.printStackTrace();
            String errorContent = null;
            if (e instanceof HttpException || e instanceof retrofit2.HttpException) {
                try {
                    ResponseBody errorBody = null;
                    if (e instanceof HttpException) {
                        errorBody = ((HttpException) e).response().errorBody();
                    } else if (e instanceof retrofit2.HttpException && ((retrofit2.HttpException) e).response() !=null) {
                        errorBody = ((retrofit2.HttpException) e).response().errorBody();
                    }
                    if (errorBody != null) {
                        errorContent = errorBody.string();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            } else if (e instanceof NBException ) {
                errorResult = ((NBException) e).errorResult;
            }

            // A non-empty server error body replaces the Result. If Gson throws, the catch below
            // keeps the earlier errorResult.
            if (!TextUtils.isEmpty(errorContent)) {
                Gson gson = new Gson();
                errorResult = gson.fromJson(errorContent, Result.class);
            }
        } catch (Throwable tt) {
            tt.printStackTrace();
        } finally {
            // This runs even when the detail extraction above throws. The argument's static type
            // is NBException, so the call goes to the overload below rather than back into this
            // method.
            try {
                onError(new NBException(e, errorResult));
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    @Override
    public void onCompleted() {

    }

    /**
     * The default callbacks only log.
     */
    public void onError(NBException e) {
        Log.d("NBTradeSubscriber", "--onError");
    }

    public void onSuccess(TradeResult<T> result) {
        Log.d("NBTradeSubscriber", "--onError");
    }

    protected void onNeedLogin() {

    }

    protected void onTokenExpired() {

    }

    protected void onPayExpired() {

    }

}
