/*
 * Turns a JSON string sent from a web page into an ActionInfo: an action code plus optional fields
 * copied from its "data" object. Three string action names map to fixed codes, and any other value
 * is read as an integer code. parse never throws a JSONException; it logs it and returns the
 * object with whatever was filled before the failure.
 */
package app.webview;

import org.json.JSONException;
import org.json.JSONObject;

import com.nortevio.logutil.Logger;
import com.soltetec.newstar.module.webview.JsActionCode;

public class ActionInfo {
    /**
     * Stays None when actionType is missing or not numeric, since the exception skips every
     * assignment after it.
     */
    public JsActionCode actionType = JsActionCode.None;
    /**
     * The raw data object is kept so handlers can read keys that are not copied into the fields
     * below.
     */
    public JSONObject data;
    public String url;
    public String mail;
    public String pageUrl;
    public int height;
    public String commentId;
    /**
     * Keys absent from data leave fields at their defaults: null strings, 0 for height, isOwn and
     * commentTime, and false for noParameters.
     */
    public int isOwn = 0;
    public String title;
    public String content;
    public String newsId;
    public long commentTime;
    public String howBuyUrl;
    public boolean noParameters;

    public static ActionInfo parse(String param) {
        ActionInfo info = new ActionInfo();
        try {
            JSONObject object = new JSONObject(param);
            Object actionTypeJson = object.get("actionType");
            if ("action:openPrivacy".equals(actionTypeJson)) {
                info.actionType = JsActionCode.OPEN_PRIVACY;
            } else if ("action:privacyContentHeight".equals(actionTypeJson)) {
                info.actionType = JsActionCode.OPEN_PRIVACY_CONTENT_HEIGHT;
            } else if ("action:keepImg".equals(actionTypeJson)) {
                info.actionType = JsActionCode.KeepImage;
            } else {
                // getInt throws for a value that is not a number, which ends parsing with data
                // unread.
                info.actionType = JsActionCode.fromCode(object.getInt("actionType"));
            }
            if (object.has("data")) {
                // getJSONObject throws if data is not an object; actionType is already set by then
                // and remains.
                JSONObject jsonObject = object.getJSONObject("data");
                info.data = jsonObject;
                if (jsonObject != null && jsonObject.has("url")) {
                    info.url = jsonObject.getString("url");
                }
                if (jsonObject != null && jsonObject.has("howBuyUrl")) {
                    info.howBuyUrl = jsonObject.getString("howBuyUrl");
                }
                if (jsonObject != null && jsonObject.has("mail")) {
                    info.mail = jsonObject.getString("mail");
                }
                // pageUrl reads the same "url" key as url. Example:
                // {"actionType":"action:keepImg","data":{"url":"u"}} gives KeepImage with url and
                // pageUrl both "u".
                if (jsonObject != null && jsonObject.has("url")) {
                    info.pageUrl = jsonObject.getString("url");
                }
                // A wrongly typed value, such as a non-numeric height, throws here and leaves
                // every later key, title through commentTime, unread.
                if (jsonObject != null && jsonObject.has("height")) {
                    info.height = jsonObject.getInt("height");
                }
                if (jsonObject != null && jsonObject.has("title")) {
                    info.title = jsonObject.getString("title");
                }
                if (jsonObject != null && jsonObject.has("content")) {
                    info.content = jsonObject.getString("content");
                }
                if (jsonObject != null && jsonObject.has("noParameters")) {
                    info.noParameters = jsonObject.getBoolean("noParameters");
                }
                if (jsonObject != null && jsonObject.has("commentId")) {
                    info.commentId = jsonObject.getString("commentId");
                }
                if (jsonObject != null && jsonObject.has("isOwn")) {
                    info.isOwn = jsonObject.getInt("isOwn");
                }

                if (jsonObject != null && jsonObject.has("newsId")) {
                    info.newsId = jsonObject.getString("newsId");
                }
                if (jsonObject != null && jsonObject.has("commentTime")) {
                    info.commentTime = jsonObject.getLong("commentTime");
                }

            }
        } catch (JSONException e) {
            Logger.errorWithTag("webview ActionInfo", e.getMessage());
        }
        return info;
    }
}
