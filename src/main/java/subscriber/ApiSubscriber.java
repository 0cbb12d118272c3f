package subscriber;

import com.google.gson.Gson;
import com.sina.ggt.httpprovider.data.Result;

import app.base.arch.ApiResultException;
import okhttp3.ResponseBody;
import retrofit2.adapter.rxjava.HttpException;
import rx.Subscriber;

/**
 * Subscriber for the app's API calls. Every error reaches the callers as an ApiResultException
 * that carries the server's Result when the error response had one (so getErrorMessage() shows
 * the server's message, or a network-error text without one).
 *
 * The screens name the error callback differently (onError(ApiResultException) / onApiError /
 * onFailure / onFail / error); each passes the error on to the next, so a subscriber overrides
 * the name it knows. onNext and onCompleted do nothing unless overridden.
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
        ApiResultException exception;
        if (e instanceof ApiResultException) {
            exception = (ApiResultException) e;
        } else {
            exception = new ApiResultException(e, errorResult(e));
        }
        onError(exception);
    }

    public void onError(ApiResultException e) {
        onApiError(e);
    }

    public void onApiError(ApiResultException e) {
        onFailure(e);
    }

    public void onFailure(ApiResultException e) {
        onFail(e);
    }

    public void onFail(ApiResultException e) {
        error(e);
    }

    public void error(ApiResultException e) {
    }

    /** The Result in an HTTP error's body, or null when there is none. */
    private static Result errorResult(Throwable e) {
        if (!(e instanceof HttpException)) {
            return null;
        }
        try {
            retrofit2.Response<?> response = ((HttpException) e).response();
            ResponseBody body = response == null ? null : response.errorBody();
            String text = body == null ? null : body.string();
            if (text == null || text.isEmpty()) {
                return null;
            }
            return new Gson().fromJson(text, Result.class);
        } catch (Exception parseError) {
            return null;
        }
    }
}
