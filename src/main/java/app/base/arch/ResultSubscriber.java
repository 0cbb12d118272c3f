/*
 * Turns any stream error into a server Result, checks it for login-expiry codes, and then reports
 * it through three hooks in fixed order: onApiError(ApiResultException), onApiError(ApiException),
 * then onError(ApiException). For HTTP and API exceptions the Result is parsed from the error
 * body's JSON. An ApiResultException supplies its own Result. Anything else keeps a default Result
 * with code 1. Subclasses override the hooks, because onError(Throwable) is final.
 */
package app.base.arch;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.sina.ggt.httpprovider.data.Result;

import java.io.IOException;

import app.net.error.ApiException;
import network.BaseSubscriber;
import okhttp3.ResponseBody;
import retrofit2.adapter.rxjava.HttpException;

public abstract class ResultSubscriber<T> extends BaseSubscriber<T> {


    @Override
    public final void onError(Throwable e) {

        // Default result, kept when there is no body, the body is empty, or reading or parsing
        // fails.
        Result result = new Result();
        result.code = 1;
        try {
            e.printStackTrace();
            if (e instanceof HttpException
                    || e instanceof ApiException) {
                ResponseBody body = null;
                try {
                    if (e instanceof HttpException)
                        body = ((HttpException) e).response().errorBody();
                    else if (e instanceof ApiException && ((ApiException) e).getResponse() != null) {
                        body = ((ApiException) e).getResponse().errorBody();
                    }
                    // string() reads and consumes the body, so it can be read only once.
                    String res = body != null ? body.string() : null;
                    // A parsed body replaces the whole default, code included.
                    if (!TextUtils.isEmpty(res))
                        result = new Gson().fromJson(res, Result.class);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            } else if (e instanceof  ApiResultException) {
                ApiResultException apiResultException = (ApiResultException) e;
                // May be null; checkLoginExpired returns early on null.
                result = apiResultException.result;
            }
        } catch (Throwable e1) {
            e1.printStackTrace();
        } finally {
            // Runs in finally, so the hooks run even if parsing threw. A hook that throws skips
            // the hooks after it, and the error is only printed.
            try {
                checkLoginExpired(result);
                onApiError(new ApiResultException(e, result));
                // The same error once more as an ApiException, for subscribers that take that type.
                ApiException apiException = e instanceof ApiException ? (ApiException) e : ApiException.fromThrowable(e);
                onApiError(apiException);
                onError(apiException);
            } catch (Throwable e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void onCompleted() {
    }

    public final void checkLoginExpired(Result result) {
        if (result == null) {
            return;
        }
        // Example: an error body of {"code":1101} calls onLoginExpired. The default code 1 never
        // matches.
        if (result.code == -2101 || result.code == -10002 || result.code == 20002 || result.code == -200022
        || result.code == 1101 || result.code == 2101) {
            onLoginExpired();
        }
    }

    public void onLoginExpired() {
        // Default handling logs the user out through the app router service.
        AppServiceRouter.logout();
    }


    public void onApiError(ApiResultException error) {
        Log.d("NBSubscriber", "--onError");
    }

    /**
     * Called after onApiError(ApiResultException) with the error itself when it is an
     * ApiException, otherwise with ApiException.fromThrowable of it.
     */
    public void onApiError(ApiException error) {
    }

    /**
     * Called last, with the same ApiException as onApiError(ApiException).
     */
    public void onError(ApiException error) {
    }

}
