/*
 * Wraps the RxJava 2 call adapters built for a Retrofit service so that any error the returned
 * stream emits is replaced by an ApiException. The factory asks an RxJava2CallAdapterFactory bound
 * to a given Scheduler for an adapter, and if it gets one it wraps it in ErrorHandlingCallAdapter.
 * That wrapper keeps the delegate's response type and, in adapt, attaches onErrorResumeNext to
 * whichever of the five reactive types came back. Each failure is sorted into an HTTP failure, an
 * I/O failure or anything else, and each kind becomes an ApiException through its own static
 * factory.
 */
package com.nortevio.retrofitadapter2;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import org.reactivestreams.Publisher;

import app.net.error.ApiException;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ErrorHandlingCallAdapterFactory extends CallAdapter.Factory {

    /**
     * Builds the real Observable, Flowable, Single, Maybe and Completable adapters; this factory
     * only decorates what it returns.
     */
    public final RxJava2CallAdapterFactory delegate;

    public ErrorHandlingCallAdapterFactory(Scheduler scheduler) {
        // createWithScheduler makes the delegate subscribe each call on the given scheduler, so
        // the wrapped streams keep that threading.
        this.delegate = RxJava2CallAdapterFactory.createWithScheduler(scheduler);
    }

    public static CallAdapter.Factory createWithScheduler(Scheduler scheduler) {
        return new ErrorHandlingCallAdapterFactory(scheduler);
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        final CallAdapter<?, ?> callAdapter = delegate.get(returnType, annotations, retrofit);
        // Null means the delegate cannot handle this return type. Returning null lets Retrofit try
        // the next registered factory instead of wrapping nothing.
        if (callAdapter == null) {
            return null;
        }
        return new ErrorHandlingCallAdapter(retrofit, callAdapter);
    }

    /**
     * R is the response body type. The output is Object because adapt may return any of five
     * reactive types. The Retrofit instance is kept so HTTP failures can be converted with it.
     */
    public static class ErrorHandlingCallAdapter<R> implements CallAdapter<R, Object> {

        public final CallAdapter<R, ?> callAdapter;
        public final Retrofit retrofit;

        public ErrorHandlingCallAdapter(Retrofit retrofit, CallAdapter<R, ?> callAdapter) {
            this.callAdapter = callAdapter;
            this.retrofit = retrofit;
        }

        @Override
        public Type responseType() {
            // Forwarded so Retrofit picks the body converter for the same type the unwrapped
            // adapter expects.
            return callAdapter.responseType();
        }

        @Override
        public Object adapt(Call<R> call) {
            // The delegate builds the stream first, and the checks below only change how it fails.
            // For example, a Single<User> whose call gets a 404 emits Single.error with the
            // ApiException from fromHttp instead of the raw HttpException.
            Object o = callAdapter.adapt(call);
            if (o == null) {
                return null;
            } else if (o instanceof Observable) {
                // Subscribers still receive onError, but with the translated exception; emitted
                // items and normal completion pass through unchanged.
                return ((Observable) o).onErrorResumeNext(new Function<Throwable, ObservableSource>() {
                    @Override
                    public ObservableSource apply(Throwable throwable) throws Exception {
                        return Observable.error(translateError(ErrorHandlingCallAdapter.this, throwable));
                    }
                });
            } else if (o instanceof Flowable) {
                return ((Flowable) o).onErrorResumeNext(new Function<Throwable, Publisher>() {
                    @Override
                    public Publisher apply(Throwable throwable) throws Exception {
                        return Flowable.error(translateError(ErrorHandlingCallAdapter.this, throwable));
                    }
                });
            } else if (o instanceof Single) {
                return ((Single) o).onErrorResumeNext(new Function<Throwable, SingleSource>() {
                    @Override
                    public SingleSource apply(Throwable throwable) throws Exception {
                        return Single.error(translateError(ErrorHandlingCallAdapter.this, throwable));
                    }
                });
            } else if (o instanceof Maybe) {
                return ((Maybe) o).onErrorResumeNext(new Function<Throwable, MaybeSource>() {
                    @Override
                    public MaybeSource apply(Throwable throwable) throws Exception {
                        return Maybe.error(translateError(ErrorHandlingCallAdapter.this, throwable));
                    }
                });
            } else if (o instanceof Completable) {
                return ((Completable) o).onErrorResumeNext(new Function<Throwable, CompletableSource>() {
                    @Override
                    public CompletableSource apply(Throwable throwable) throws Exception {
                        return Completable.error(translateError(ErrorHandlingCallAdapter.this, throwable));
                    }
                });
            }
            // A non-null result that is none of the five types is returned as is, and its errors
            // are not translated.
            return o;
        }

        /**
         * Static bridge used by the anonymous error functions above; it just runs convertException
         * on the given adapter.
         */
        public static ApiException translateError(ErrorHandlingCallAdapter aThis, Throwable throwable) {
            return aThis.convertException(throwable);
        }

        public final ApiException convertException(Throwable throwable) {
            // An HttpException carries the Response with the status and error body. The URL is
            // read from the underlying OkHttp request so the ApiException can name the failing
            // endpoint.
            if(throwable instanceof HttpException) {
                Response response = ((HttpException) throwable).response();
                String url = response.raw().request().url().toString();
                return ApiException.fromHttp(url, response, retrofit);
            } else if(throwable instanceof IOException) {
                return ApiException.fromNetwork((IOException) throwable);
            }
            // Any other throwable, including runtime exceptions raised while converting a body,
            // becomes an unexpected-error ApiException.
            return ApiException.fromUnexpected(throwable);
        }
    }

}
