package request;

import app.user.UserHelper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * After a login, reads the logged-in user's token off the main thread and hands it to the
 * caller on the main thread (the caller then opens its page). Dispose the result to cancel.
 */
public class RequestHelper {

    /** Gets the token ("" when nobody is logged in). */
    public interface TokenListener {
        void onToken(String token);
    }

    public Disposable requestToken(TokenListener listener) {
        return Observable.fromCallable(RequestHelper::currentToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(token -> {
                    if (listener != null) {
                        listener.onToken(token);
                    }
                }, Throwable::printStackTrace);
    }

    public Disposable fetch(TokenListener listener) {
        return requestToken(listener);
    }

    private static String currentToken() {
        String token = UserHelper.getInstance().getToken();
        return token == null ? "" : token;
    }
}
