/*
 * Builds Retrofit service proxies and runs their Observables, delivering the outcome to an
 * OnDataLoader. For raw String responses, subscriber parses on the io scheduler into a
 * reflectively created AbstractResult subclass. The target class comes from the loader's generic
 * type argument, and the method emits an object, a list or null. A fixed set of status codes is
 * broadcast on RxBus and reported through onCancel instead of onFailure. Network exceptions are
 * mapped to resource-based codes and texts, and subscriptions are pooled in a
 * CompositeSubscription so they can be cancelled together.
 */
package com.lorneza.trade.core.api.rx;

import android.text.TextUtils;

import com.lorneza.trade.R;
import com.lorneza.trade.core.api.RxBus;
import com.sina.ggt.httpprovider.data.OrderResult;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import mobi.cangol.mobile.logging.Log;
import mobi.cangol.mobile.parser.JsonUtils;

import org.json.JSONException;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.HttpException;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.functions.Action0;
import rx.functions.Func1;
import rx.Observable;
import rx.subscriptions.CompositeSubscription;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class RxApiRequest {
    private final static String TAG = "RxApiRequest";
    public static final boolean DEBUG = true;
    /**
     * Pool of live request subscriptions; addSubscription, unSubscription and unAllSubscription
     * all act on it.
     */
    private CompositeSubscription compositeSubscription = null;

    public RxApiRequest() {
        compositeSubscription = new CompositeSubscription();
    }

    /**
     * Resolves the string resource given as text through ApiRetrofit's context.
     */
    private static String getMessage(int code, int text) {
        return ApiRetrofit.getContext().getString(text);
    }

    private static String getString(int code) {
        return ApiRetrofit.getContext().getString(code);
    }

    /**
     * 添加请求到回收池
     *
     * @param subscription Subscription
     */
    public void addSubscription(Subscription subscription) {
        if (compositeSubscription != null) {
            compositeSubscription.add(subscription);
        }
    }

    /**
     * 从回收池移除请求
     *
     * @param subscription Subscription
     */
    public void unSubscription(Subscription subscription) {
        if (compositeSubscription != null) {
            // CompositeSubscription.remove also unsubscribes the removed subscription, so this
            // cancels the request as well as dropping it from the pool.
            compositeSubscription.remove(subscription);
        }
    }

    /**
     * 取消所有请求
     */
    public void unAllSubscription() {
        if (compositeSubscription != null) {
            // clear unsubscribes and drops every pooled request but leaves the composite usable,
            // so later requests can still be added; unsubscribe would make it reject them.
            compositeSubscription.clear();
        }
    }

    /**
     * A new Retrofit is built on each call. The scalars converter lets service methods return raw
     * String bodies, which the subscriber methods parse themselves, and the RxJava adapter makes
     * those methods return Observables.
     */
    private Retrofit buildRetrofit(String baseUrl, boolean useGson) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(ApiRetrofit.okHttpClient(useGson))
                .build();
    }

    /**
     * @Description:构建Retrofit api
     */
    public <T> T api(String baseUrl, Class<T> cls, boolean useGson) {
        return buildRetrofit(baseUrl, useGson).create(cls);
    }

    /**
     * Same as above with useGson set to true.
     */
    public <T> T api(String baseUrl, Class<T> cls) {
        return buildRetrofit(baseUrl, true).create(cls);
    }

    /**
     * For services whose responses are already converted to RxApiResult, a code of 1 emits
     * getResult. Any other code fails with an RxApiException built from that code and message.
     * onStart runs on the calling thread, callbacks run on the main thread, and the subscription
     * is always pooled.
     */
    public <T> Subscription subscriberGson(Observable<RxApiResult<T>> observable, final OnDataLoader<T> onDataLoader) {
        onDataLoader.onStart();
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .flatMap(new Func1<RxApiResult<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(final RxApiResult<T> response) {
                        Log.d(TAG, "response:" + response);
                        return Observable.create(new Observable.OnSubscribe<T>() {
                            @Override
                            public void call(Subscriber<? super T> subscriber) {
                                if (response.getCode() == 1) {
                                    subscriber.onNext(response.getResult());
                                } else {
                                    subscriber.onError(new RxApiException(Integer.toString(response.getCode()), response.getMessage()));
                                }
                            }
                        });
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d(TAG, "onError:" + throwable.getMessage());
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        Log.d(TAG, "onUnSubscribe");
                    }
                })
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors other than RxApiException are reported with an empty code and the
                        // exception's message.
                        if (e instanceof RxApiException) {
                            final RxApiException exception = (RxApiException) e;
                            if (onDataLoader != null) {
                                onDataLoader.onFailure(exception.getCode(), exception.getMessage());
                            }
                        } else {
                            if (onDataLoader != null) {
                                onDataLoader.onFailure("", e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onNext(T t) {
                        if (onDataLoader != null) {
                            onDataLoader.onSuccess(t);
                        }
                    }
                });
        addSubscription(subscription);
        return subscription;
    }

    /**
     * Variant that parses with CrmApiResult; the string passed as dstClass becomes the rootPath,
     * not a class name.
     */
    public <T> Subscription subscriber2(Observable<String> observable, boolean isMainThread, final OnDataLoader<T> onDataLoader) {
        return subscriber(observable, CrmApiResult.class, null, isMainThread, onDataLoader, true);
    }

    public <T> Subscription subscriber2(Observable<String> observable, String dstClass, boolean isMainThread, final OnDataLoader<T> onDataLoader) {
        return subscriber(observable, CrmApiResult.class, dstClass, isMainThread, onDataLoader, true);
    }

    /**
     * The convenience overloads below all parse with ApiResult and pool the subscription; those
     * without isMainThread deliver on the main thread.
     */
    public <T> Subscription subscriber(Observable<String> observable, final OnDataLoader<T> onDataLoader) {
        return subscriber(observable, ApiResult.class, null, true, onDataLoader, true);
    }

    public <T> Subscription subscriber(Observable<String> observable, boolean isMainThread, final OnDataLoader<T> onDataLoader) {
        return subscriber(observable, ApiResult.class, null, isMainThread, onDataLoader, true);
    }

    public <T> Subscription subscriber(Observable<String> observable, String dstClass, final OnDataLoader<T> onDataLoader) {
        return subscriber(observable, ApiResult.class, dstClass, true, onDataLoader, true);
    }

    public <T> Subscription subscriber(Observable<String> observable, String dstClass, boolean isMainThread, final OnDataLoader<T> onDataLoader) {
        return subscriber(observable, ApiResult.class, dstClass, isMainThread, onDataLoader, true);
    }

    public <T> Subscription subscriber(Observable<String> observable, String dstClass, boolean isMainThread, final OnDataLoader<T> onDataLoader, boolean isUnSubscriber) {
        return subscriber(observable, ApiResult.class, dstClass, isMainThread, onDataLoader, isUnSubscriber);
    }

    /**
     * resultClass chooses the parser and dstClass is passed to it as rootPath. isMainThread picks
     * the delivery thread, and isUnSubscriber decides whether the subscription is pooled. The
     * target class is read from the loader's declared type argument, so the loader should be a
     * subclass such as new OnDataLoader<User>(){...}.
     */
    public <T> Subscription subscriber(Observable<String> observable, final Class<? extends AbstractResult> resultClass, final String dstClass, boolean isMainThread, final OnDataLoader<T> onDataLoader, boolean isUnSubscriber) {
        if (onDataLoader != null) {
            onDataLoader.onStart();
        }
        Observable<T> parsed = observable.subscribeOn(Schedulers.io())
                .flatMap(new Func1<String, Observable<T>>() {
                    @Override
                    public Observable<T> call(final String response) {
                        Log.d(TAG, "response:" + response);
                        return Observable.create(new Observable.OnSubscribe<T>() {
                            @Override
                            public void call(Subscriber<? super T> subscriber) {
                                if (onDataLoader != null) {
                                    // For new OnDataLoader<List<User>>(){}, the generic superclass
                                    // is OnDataLoader<List<User>>, and getGenericClass unwraps
                                    // List<User> to User, so the elements are parsed as User.
                                    Class<?> clazz = onDataLoader.getClass();
                                    Type type = clazz.getGenericSuperclass();
                                    Log.v(TAG, "GenericClass:" + clazz);
                                    Class dstCls = getGenericClass(type);
                                    Log.v(TAG, "Parser dstClass:" + dstCls);
                                    // A fresh result is created for each response, because the
                                    // loader keeps a reference to it through setParserResult.
                                    AbstractResult result = getNewResult(resultClass);
                                    try {
                                        // The raw string is parsed into a JSONObject first; a
                                        // JSONException here is reported as an API parse error
                                        // built from the error_api resources.
                                        result.parserResult(dstCls, result.handleResponse(JsonUtils.formatJSONObject(response)), dstClass);
                                    } catch (JSONException e) {
                                        Log.e(TAG, "Parser JSONException:", e);
                                        subscriber.onError(new RxApiException(ApiRetrofit.getContext().getString(R.string.error_api_code), ApiRetrofit.getContext().getString(R.string.error_api_text)));
                                    }
                                    // The result is stored before anything is emitted, so the
                                    // callbacks can read page data or the code through
                                    // getParserResult.
                                    onDataLoader.setParserResult(result);
                                    if (result.isSuccess()) {
                                        // The single object takes priority over the list. When
                                        // neither is set, for example with a JSON null result,
                                        // null is emitted as a success.
                                        if (result.getObject() != null) {
                                            subscriber.onNext((T) result.getObject());
                                        } else if (result.getList() != null) {
                                            subscriber.onNext((T) result.getList());
                                        } else {
                                            subscriber.onNext((T) null);
                                        }
                                    } else {
                                        // The loader does not see these codes as failures: the
                                        // result is posted on RxBus, onCancel gets the code and
                                        // message, and nothing is emitted downstream. For
                                        // OrderResult targets, 1101 and 1102 are not posted. So
                                        // code "1101" with dstCls OrderResult only reaches
                                        // onCancel, while "1401" is posted for any class.
                                        if ("1001".equals(result.getCode()) || "1002".equals(result.getCode()) || "1101".equals(result.getCode()) || "1102".equals(result.getCode()) || "1107".equals(result.getCode()) || "1401".equals(result.getCode())) {
                                            Log.d("ApiRequest", "code: " + result.getCode() + ", class: " + dstCls);
                                            if (dstCls != OrderResult.class) {
                                                RxBus.getDefault().post(result);
                                            } else if (!TextUtils.equals("1101", result.getCode()) && !TextUtils.equals("1102", result.getCode())) {
                                                RxBus.getDefault().post(result);
                                            }
                                            if (onDataLoader != null) {
                                                onDataLoader.onCancel(result.getCode(), result.getMessage());
                                            }
                                        } else {
                                            subscriber.onError(new RxApiException(result.getCode(), result.getMessage()));
                                        }
                                    }
                                }
                            }
                        });
                    }
                });
        // observeOn here decides the thread that runs onSuccess and onFailure below.
        if (isMainThread) {
            parsed = parsed
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        } else {
            parsed = parsed
                    .observeOn(Schedulers.io());
        }
        Subscription subscription = parsed
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        Log.d(TAG, "onUnSubscribe");
                        // This runs whenever the chain is unsubscribed, for example through
                        // unSubscription or unAllSubscription, and the loader then sees a cancel
                        // with code "-1".
                        if (onDataLoader != null) {
                            onDataLoader.onCancel("-1", "onUnSubscribe");
                        }
                    }
                })
                .doOnError(new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d(TAG, "onError:" + throwable.getMessage());
                    }
                })
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // UnknownHostException, SocketTimeoutException and SocketException are all
                        // IOExceptions, so they are tested before IOException itself; otherwise
                        // they would get the generic I/O code.
                        try {
                            if (e instanceof UnknownHostException) {
                                if (onDataLoader != null) {
                                    onDataLoader.onFailure(getString(R.string.error_network_code), getMessage(R.string.error_network_code, R.string.error_network_text));
                                }
                            } else if (e instanceof SocketTimeoutException) {
                                if (onDataLoader != null) {
                                    onDataLoader.onFailure(getString(R.string.error_socket_time_out_code), getMessage(R.string.error_socket_time_out_code, R.string.error_socket_time_out_text));
                                }
                            } else if (e instanceof SocketException) {
                                if (onDataLoader != null) {
                                    onDataLoader.onFailure(getString(R.string.error_socket_code), getMessage(R.string.error_socket_code, R.string.error_socket_text));
                                }
                            } else if (e instanceof IOException) {
                                if (onDataLoader != null) {
                                    onDataLoader.onFailure(getString(R.string.error_io_code), getMessage(R.string.error_io_code, R.string.error_io_text));
                                }
                            } else if (e instanceof SSLHandshakeException) {
                                if (onDataLoader != null) {
                                    onDataLoader.onFailure(getString(R.string.error_ssl_shake_hand_code), getMessage(R.string.error_ssl_shake_hand_code, R.string.error_ssl_shake_hand_text));
                                }
                            } else if (e instanceof HttpException) {
                                HttpException exception = (HttpException) e;
                                Log.e(TAG, "onError HttpException:" + exception.code() + "," + exception.getMessage());
                                if (onDataLoader != null) {
                                    onDataLoader.onFailure(getString(R.string.error_network_code), getMessage(R.string.error_network_code, R.string.error_network_text));
                                }
                            } else if (e instanceof RxApiException) {
                                final RxApiException exception = (RxApiException) e;
                                if (onDataLoader != null) {
                                    onDataLoader.onFailure(exception.getCode(), exception.getMessage());
                                }
                            } else {
                                if (onDataLoader != null) {
                                    onDataLoader.onFailure("", e.toString());
                                }
                            }
                        } catch (Exception e2) {
                            Log.e(TAG, "onError Exception:", e2);
                        }
                    }

                    @Override
                    public void onNext(T t) {
                        if (onDataLoader != null) {
                            onDataLoader.onSuccess(t);
                        }
                    }
                });
        // unAllSubscription does not cancel unpooled subscriptions, so the caller must keep the
        // returned Subscription.
        if (isUnSubscriber) {
            addSubscription(subscription);
        }
        return subscription;
    }

    /**
     * Unwraps nested type arguments by taking the first one each time: Map<String, List<User>>
     * gives String, List<User> gives User, and a plain Class is returned as is.
     */
    private Class<?> getGenericClass(Type type) {
        if (type instanceof ParameterizedType) {
            return getGenericClass(((ParameterizedType) type).getActualTypeArguments()[0]);
        } else {
            return (Class<?>) type;
        }
    }

    /**
     * The class must be a concrete AbstractResult subclass with an accessible no-arg constructor;
     * reflection failures are logged and null is returned.
     */
    protected <T, E> AbstractResult<T, E> getNewResult(Class<? extends AbstractResult> resultClass) {
        if (resultClass == null || resultClass == AbstractResult.class) {
            throw new IllegalArgumentException("must be setResultClass");
        }
        try {
            return resultClass.newInstance();
        } catch (InstantiationException e) {
            Log.e(TAG, "getNewResult InstantiationException", e);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "getNewResult IllegalAccessException", e);
        }
        return null;
    }

}
