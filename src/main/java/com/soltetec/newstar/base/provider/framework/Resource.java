/*
 * Wraps a payload with a Status, a message, a numeric code and a timestamp, for loading, success
 * and error results and for JSON read through Gson, where the payload may arrive under "data" or
 * "result". The factories set status and code together: loading gives code 0, success gives 1, and
 * error gives -1 unless a code is passed. callback and switchStatus turn the status into UI calls,
 * while isSuccess, isNewSuccess and noPermission look only at the code.
 */
package com.soltetec.newstar.base.provider.framework;

import com.google.gson.annotations.SerializedName;

import app.base.arch.ResourceListener;

/**
 * 资源规约
 */
public class Resource<T> {
    private static final int CODE_ERROR = -1;
    private static final int CODE_LOADING = 0;
    private static final int CODE_SUCCESS = 1;

    /**
     * The code noPermission checks for; it is set only through error(message, data, code), setCode
     * or a "code" value read from JSON.
     */
    private static final int CODE_COURSE__ERROR = -200028;

    @SerializedName(value = "data", alternate = {"result"}) private T data;
    private String message;
    private Status status;

    private long currentTime;
    private int code;
    public String codeExtra;

    /**
     * Private, so code outside the class gets instances only through the static factories or Gson.
     */
    private Resource(Status status, String message, T data, int code) {
        this.status = status;
        this.message = message;
        this.data = data;
        this.code = code;
    }

    public static <T> Resource<T> error() {
        // Null message, null data and code -1.
        return error(null, null, CODE_ERROR);
    }

    public static <T> Resource<T> error(String message, T data) {
        return error(message, data, CODE_ERROR);
    }

    public static <T> Resource<T> justResource(Resource oldResource, T data) {
        // Keeps the old status, message and code but not currentTime or codeExtra, and oldResource
        // must not be null.
        return new Resource<T>(oldResource.status, oldResource.message, data, oldResource.code);
    }

    public static <T> Resource<T> loading(T data) {
        return loading(null, data);
    }

    public static <T> Resource<T> loading(String message, T data) {
        return new Resource<T>(Status.LOADING, message, data, CODE_LOADING);
    }

    public static <T> Resource<T> success(T data) {
        return success(null, data);
    }

    public static <T> Resource<T> success(String message, T data) {
        return new Resource<T>(Status.SUCCESS, message, data, CODE_SUCCESS);
    }

    /**
     * UI回调
     */
    public void callback(ResourceListener listener) {
        // LOADING calls onComplete; the listener has no separate loading callback here.
        switch (this.status) {
            case SUCCESS:
                listener.onSuccess();
                break;
            case ERROR:
                listener.onError();
                break;
            case LOADING:
                listener.onComplete();
                break;
            default:
                break;

        }
    }

    public static <T> Resource<T> error(String message, T data, int code) {
        return new Resource<T>(Status.ERROR, message, data, code);
    }

    public int getCode() {
        return code;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Status getStatus() {
        return status;
    }

    public boolean isSuccess() {
        // A success code with null data counts as not successful here, while isNewSuccess returns
        // true for it.
        return code == CODE_SUCCESS && data != null;
    }

    public boolean noPermission() {
        return code == CODE_COURSE__ERROR;
    }

    public boolean isNewSuccess() {
        return code == CODE_SUCCESS;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCurrentTime(long currentTime) {
        // currentTime stays 0 unless it is set here.
        this.currentTime = currentTime;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void switchStatus(Action2 loadingAction, Action2 successAction, Action2 errorAction) {
        // Any status other than SUCCESS or LOADING, including ERROR, runs errorAction.
        switch (this.status) {
            case SUCCESS:
                successAction.call();
                break;
            case LOADING:
                loadingAction.call();
                break;
            default:
                errorAction.call();
                break;
        }
    }

    public enum Status {
        ERROR,

        // 加载中.
        LOADING,
        SUCCESS
    }

    public interface Action2 {
        void call();
    }
}
