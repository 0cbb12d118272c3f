/*
 * Turns a JSON API response into the fields of AbstractResult: the success flag, code, message and
 * raw source text, plus either a single object, a list, or a list with page info. Success means
 * the integer "status" equals 0, and a missing status counts as -2, which is a failure. When the
 * call succeeds and a class is given, the shape of "data" decides which setters run. Otherwise the
 * status string and a message are stored with fallback texts. A JSONParserException from any
 * parsing step turns the result into a failure with the default code and text.
 */
package com.lorneza.trade.core.api.rx;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import mobi.cangol.mobile.logging.Log;
import mobi.cangol.mobile.parser.JSONParserException;
import mobi.cangol.mobile.parser.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

@NBSInstrumented
public class ApiResult<T> extends AbstractResult {

    private static final Class pageClass = ApiPage.class;
    private static final String ERROR_DEFAULT = "-10002";
    private static final String ERROR_TEXT = "API接口解析错误!";
    private static final String STATUS = "status";
    private static final String DATA = "data";
    private static final String PAGE = "pageinfo";
    private static final String MESSAGE = "info";
    private static final int SUCCESS_CODE = 0;

    @Override
    public JSONObject handleResponse(Object response) {
        return (JSONObject) response;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void parserResult(Class clazz, Object response, String key) {
        try {
            JSONObject jsonObject = (JSONObject) response;
            // Stores the raw response text as the source. For any non-null object the instanceof
            // test holds, so the instrumented toString branch is the one taken.
            setSource(!(jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString(jsonObject));
            setSuccess(JsonUtils.getInt(jsonObject, STATUS, -2) == SUCCESS_CODE);
            // A successful response with a null class skips data parsing and falls into the else
            // branch, so it records code "0" and a message just like a failure, while isSuccess()
            // stays true.
            if (isSuccess() && clazz != null) {
                Object data = JsonUtils.getObject(jsonObject, DATA);
                // A literal JSON null in "data" leads to setObject(null) further down, while the
                // call still counts as a success.
                if (data != JSONObject.NULL) {
                    if (data instanceof JSONObject) {
                        JSONObject object = (JSONObject) data;
                        // Paged shape. For example, data {"pageinfo":{...},"items":[...]} with key
                        // "items" gives page = ApiPage parsed from pageinfo and list = the items
                        // parsed as clazz.
                        if (object.has(PAGE)) {
                            setPage(JsonUtils.parserToObject(pageClass, JsonUtils.getJSONObject(object, PAGE), true));
                            setList(JsonUtils.parserToList(clazz, JsonUtils.getJSONArray(object, key), true));
                        } else if (object.has("page_info")) {
                            // The alternate spelling "page_info" is handled exactly like
                            // "pageinfo".
                            setPage(JsonUtils.parserToObject(pageClass, JsonUtils.getJSONObject(object, "page_info"), true));
                            setList(JsonUtils.parserToList(clazz, JsonUtils.getJSONArray(object, key), true));
                        } else {
                            // Without page info, key selects a child of data and a null key uses
                            // data itself. For example, data {"user":{...}} with key "user" is
                            // parsed into a single clazz object.
                            data = key != null ? JsonUtils.getObject(object, key) : data;
                            if (data instanceof JSONObject) {
                                setObject((T) JsonUtils.parserToObject(clazz, (JSONObject) data, true));
                            } else if (data instanceof JSONArray) {
                                setList(JsonUtils.parserToList(clazz, (JSONArray) data, true));
                            } else {
                                // Anything that is neither an object nor an array, such as a
                                // string or a number, is stored unparsed through an unchecked cast
                                // to T.
                                setObject((T) data);
                            }
                        }
                    } else if (data instanceof JSONArray) {
                        // When data is a top-level array, key is ignored and the whole array
                        // becomes the list.
                        setList(JsonUtils.parserToList(clazz, JsonUtils.getJSONArray(jsonObject, DATA), true));
                    } else {
                        setObject((T) data);
                    }
                } else {
                    setObject(null);
                }
                // Reads "info" when JsonUtils returns a non-null string for it, and otherwise
                // reads "message".
                setMessage(JsonUtils.getString(jsonObject, JsonUtils.getString(jsonObject, MESSAGE) != null ? MESSAGE : "message"));
            } else {
                // The failure code is the status as a string, for example "1". When status is
                // absent the code is "-10002".
                setCode(JsonUtils.getString(jsonObject, STATUS, ERROR_DEFAULT));
                setMessage(JsonUtils.getString(jsonObject, MESSAGE, ERROR_TEXT));
                // This replaces the message set on the previous line: it takes "info", or
                // "message" when info is absent, and falls back to ERROR_TEXT when the chosen key
                // has no value.
                setMessage(JsonUtils.getString(jsonObject, JsonUtils.getString(jsonObject, MESSAGE) != null ? MESSAGE : "message", ERROR_TEXT));
            }
        } catch (JSONParserException e) {
            // Any parser failure overrides whatever was set above, so the result ends up as a
            // failure with code "-10002" and ERROR_TEXT.
            Log.e("ApiResult", "JSONParserException", e);
            setSuccess(false);
            setCode(ERROR_DEFAULT);
            setMessage(ERROR_TEXT);
        }
    }
}
