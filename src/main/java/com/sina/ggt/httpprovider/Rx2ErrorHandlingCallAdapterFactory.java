/*
 * Wraps Retrofit's RxJava 2 call adapter so that errors from Observable, Single and Completable
 * calls reach subscribers as ApiException instead of raw Retrofit or IO errors. The factory hands
 * adapter lookup to a stock RxJava2CallAdapterFactory, optionally bound to a scheduler, and wraps
 * each adapter it returns. The wrapper adapts the call first, then attaches onErrorResumeNext to
 * map the throwable.
 */
package com.sina.ggt.httpprovider;

import app.net.error.ApiException;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class Rx2ErrorHandlingCallAdapterFactory extends CallAdapter.Factory {

    private Rx2ErrorHandlingCallAdapterFactory() {
        original = RxJava2CallAdapterFactory.create();
    }

    public static CallAdapter.Factory create() {
        return new Rx2ErrorHandlingCallAdapterFactory();
    }

    public static CallAdapter.Factory createWithScheduler(Scheduler scheduler) {
        return new Rx2ErrorHandlingCallAdapterFactory(scheduler);
    }

    private final RxJava2CallAdapterFactory original;

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations,
                                 final Retrofit retrofit) {
        // A null from the delegate means the return type is not an RxJava 2 type, and returning
        // null lets Retrofit try the next registered factory.
        CallAdapter<?, ?> wrapped = original.get(returnType, annotations, retrofit);
        if (wrapped == null) {
            return null;
        }
        return new RxCallAdapterWrapper(retrofit, wrapped);
    }

    /**
     * With a scheduler the delegate subscribes each call on it, which is how
     * createWithScheduler(Schedulers.io()) moves calls off the caller's thread.
     */
    public Rx2ErrorHandlingCallAdapterFactory(Scheduler scheduler) {
        original = RxJava2CallAdapterFactory.createWithScheduler(scheduler);
    }

    public static class RxCallAdapterWrapper<R> implements CallAdapter<R, Object> {
        private final Retrofit retrofit;
        private final CallAdapter<R, ?> wrapped;

        public RxCallAdapterWrapper(Retrofit retrofit, CallAdapter<R, ?> wrapped) {
            this.retrofit = retrofit;
            this.wrapped = wrapped;
        }

        @Override public Type responseType() {
            return wrapped.responseType();
        }

        @SuppressWarnings("unchecked")
        @Override public Object adapt(@NotNull Call<R> call) {
            // Types other than Observable, Single and Completable, such as Flowable or Maybe, are
            // returned with their errors unmapped.
            Object adapt = wrapped.adapt(call);
            if (adapt == null) {
                return adapt;
            }

            if (adapt instanceof Observable) {
                return ((Observable) adapt)
                        .onErrorResumeNext(new Function<Throwable, ObservableSource>() {
                            @Override public ObservableSource apply(Throwable throwable) {
                                return Observable.error(asRetrofitException(throwable));
                            }
                        });
            }
            if (adapt instanceof Single) {
                return ((Single) adapt)
                        .onErrorResumeNext(new Function<Throwable, SingleSource>() {
                            @Override
                            public SingleSource apply(Throwable throwable) throws Exception {
                                return Single.error(asRetrofitException(throwable));
                            }
                        });

            }
            if (adapt instanceof Completable) {
                return ((Completable) adapt)
                        .onErrorResumeNext(new Function<Throwable, CompletableSource>() {
                            @Override
                            public CompletableSource apply(Throwable throwable) throws Exception {
                                return Completable.error(asRetrofitException(throwable));
                            }
                        });
            }
            return adapt;
        }

        /**
         * Maps by cause: HTTP status errors keep the request URL, the response and this Retrofit;
         * IOExceptions become network errors; anything else becomes an unexpected error.
         */
        private ApiException asRetrofitException(Throwable throwable) {

            if (throwable instanceof HttpException) {
                HttpException httpException = (HttpException) throwable;
                Response response = httpException.response();
                return ApiException.fromHttp(response.raw().request().url().toString(), response, retrofit);
            } else if (throwable instanceof IOException) {
                return ApiException.fromNetwork((IOException) throwable);
            } else {
                return ApiException.fromUnexpected(throwable);
            }
        }
    }
}
