package com.lorneza.trade.core.api.rx;

import java.util.List;

/**
 * One parsed API response: success flag, code and message, and the payload as an object or a list
 * with its page info. Subclasses read the raw response in their own format.
 */
public abstract class AbstractResult<T, E> {
    private String source;
    private boolean success;
    private String code;
    private String message;
    private T object;
    private List<T> list;
    private E page;

    public abstract Object handleResponse(Object response);

    public abstract void parserResult(Class dstClass, Object response, String rootPath);

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public E getPage() {
        return page;
    }

    public void setPage(E page) {
        this.page = page;
    }
}
