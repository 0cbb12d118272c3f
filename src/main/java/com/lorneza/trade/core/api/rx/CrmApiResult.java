/*
 * Parses a JSON response object into the shared result holder. It keeps the raw text and treats a
 * numeric "code" of 1 as success. On success it fills a single object, a list, or a list plus page
 * info from the "result" member, and rootPath selects which child of "result" to read. On failure
 * it keeps the server's code and message, with fixed fallbacks, and a parser exception turns the
 * result into a failure with the default error code.
 */
package com.lorneza.trade.core.api.rx;

import mobi.cangol.mobile.logging.Log;
import mobi.cangol.mobile.parser.JSONParserException;
import mobi.cangol.mobile.parser.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrmApiResult<T> extends AbstractResult<T, ApiPage> {
    private static final String STATUS = "code";
    private static final String MESSAGE = "message";
    private static final String PAGE = "pageinfo";
    private static final String DATA = "result";
    private static final int SUCCESS_CODE = 1;
    private static final String ERROR_DEFAULT = "-10002";
    private static final String ERROR_TEXT = "API接口解析错误!";
    private static final Class pageClass = ApiPage.class;
    public CrmApiResult() {
        super();
    }

    @Override
    public JSONObject handleResponse(Object response) {
        return (JSONObject) response;
    }

    @Override
    public void parserResult(Class dstClass, Object response, String rootPath) {
        try {
            JSONObject jsonObject = (JSONObject) response;
            setSource(jsonObject.toString());
            // A missing "code" gives -2, so such a response counts as a failure.
            int i = JsonUtils.getInt(jsonObject, STATUS, -2);
            setSuccess(SUCCESS_CODE == i ? true : false);
            // A successful response with a null dstClass goes to the else branch, which only
            // records code and message.
            if (isSuccess() && dstClass != null) {
                Object result = JsonUtils.getObject(jsonObject, DATA);
                // A JSON null "result" sets a null object, so the caller sees success with no
                // data.
                if (result == JSONObject.NULL) {
                    setObject(null);
                } else if (result instanceof JSONObject) {
                    JSONObject resultJSONObject =(JSONObject) result;
                    // A page block ("pageinfo" or "page_info") marks a paged reply: the page is
                    // parsed into ApiPage and the list is read from the rootPath array inside
                    // "result". For example {"code":1,"result":{"pageinfo":{…},"items":[…]}} with
                    // rootPath "items" fills both page and list.
                    if (resultJSONObject.has(PAGE)) {
                        setPage((ApiPage) JsonUtils.parserToObject(pageClass, JsonUtils.getJSONObject(resultJSONObject,PAGE), true));
                        setList(JsonUtils.parserToList(dstClass, JsonUtils.getJSONArray(resultJSONObject, rootPath), true));
                    } else if (resultJSONObject.has("page_info")) {
                        setPage((ApiPage) JsonUtils.parserToObject(pageClass, JsonUtils.getJSONObject(resultJSONObject,"page_info"), true));
                        setList(JsonUtils.parserToList(dstClass, JsonUtils.getJSONArray(resultJSONObject, rootPath), true));
                    } else {
                        // Without paging, rootPath optionally narrows "result" to one child, and
                        // that child's type then decides between object, list or raw value.
                        if (rootPath != null) {
                            result = JsonUtils.getObject((JSONObject) result, rootPath);
                        }
                        if (result instanceof JSONObject) {
                            setObject((T) JsonUtils.parserToObject(dstClass,(JSONObject) result, true));
                        } else if (result instanceof JSONArray) {
                            setList(JsonUtils.parserToList(dstClass,(JSONArray)result, true));
                        } else {
                            setObject((T) result);
                        }
                    }
                } else if (result instanceof JSONArray) {
                    // A top-level array is parsed straight into the list, and rootPath is not
                    // used.
                    setList(JsonUtils.parserToList(dstClass, JsonUtils.getJSONArray(jsonObject, DATA), true));
                } else {
                    setObject((T) result);
                }
                if (JsonUtils.getString(jsonObject, "message") != null) {
                }
                setMessage(JsonUtils.getString(jsonObject, "message"));
            } else {
                // The failure path stores the code as a string, with the default code when "code"
                // is absent.
                setCode(JsonUtils.getString(jsonObject, STATUS, ERROR_DEFAULT));
                setMessage(JsonUtils.getString(jsonObject, "message", ERROR_TEXT));
                if (JsonUtils.getString(jsonObject, "message") != null) {
                }
                setMessage(JsonUtils.getString(jsonObject, "message", ERROR_TEXT));
            }
        } catch (JSONParserException e) {
            Log.e("ApiResult", "JSONParserException", e);
            setSuccess(false);
            setCode(ERROR_DEFAULT);
            setMessage(ERROR_TEXT);
        }
    }
}
