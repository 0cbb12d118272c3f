/*
 * Base Rx subscriber that turns any request error into a Result and hands it to onBusinessError.
 * onError reads the error body of HTTP or API exceptions as JSON, or takes the Result already
 * carried by a ResultException. When neither yields one, a Result with code 1 is used. Subclasses
 * supply onNext and may override onBusinessError.
 */
package app.http;

import android.text.TextUtils;

import com.nortevio.logutil.Logger;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sina.ggt.httpprovider.data.Result;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Subscriber;

import retrofit2.adapter.rxjava.HttpException;

import app.net.error.ApiException;

@NBSInstrumented
public abstract class ResultSubscriber<T> extends Subscriber<T> {


    @Override
    public void onCompleted() {

    }

    @Override
    public final void onError(Throwable e) {
        Result result = new Result();
        // Code 1 remains when there is no error body, the body is empty, reading it fails, or the
        // error is of another type.
        result.code = 1;
        try {
            e.printStackTrace();
            if (e instanceof HttpException || e instanceof ApiException) {
                try {
                    String json = null;
                    ResponseBody responseBody = null;
                    if (e instanceof HttpException) {
                        responseBody = ((HttpException) e).response().errorBody();
                    } else {
                        if (e instanceof ApiException && ((ApiException) e).getResponse() != null) {
                            responseBody = ((ApiException) e).getResponse().errorBody();
                        }
                    }
                    if (responseBody != null) {
                        json = responseBody.string();
                    }
                    if (!TextUtils.isEmpty(json)) {
                        // A parsed body replaces the default Result entirely, including its code.
                        result = NBSGsonInstrumentation.fromJson(new Gson(), json, Result.class);
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            } else if (e instanceof ResultException) {
                // Reuses the result attached where the ResultException was created, without
                // reading any body.
                result = ((ResultException) e).result;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                // Placed in finally so onBusinessError runs even when reading or parsing throws;
                // anything it throws is printed rather than passed back into Rx.
                handleResult(result);
                onBusinessError(new ResultException(e, result));
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    public final void handleResult(Result result) {
        int code = result.code;
    }

    /**
     * Called when the request failed, with the parsed error result.
     */
    public void onBusinessError(ResultException e) {
        // The default only logs, so subclasses must override it to react to failures.
        Logger.debugWithTag("NBSubscriber", "--onError");
    }

}
