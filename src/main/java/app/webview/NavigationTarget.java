/*
 * Builds a navigation target from a JSON string, reading only "schema"; on a parse error or a
 * missing key it logs the message and returns a target whose schema is null.
 */
package app.webview;

import com.nortevio.logutil.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class NavigationTarget {
    public String schema;

    public String source;

    public static NavigationTarget fromJson(String json) {
        NavigationTarget navigationTarget = new NavigationTarget();
        try {
            JSONObject jsonObject = new JSONObject(json);
            navigationTarget.schema = jsonObject.getString("schema");
        } catch (JSONException e) {
            Logger.errorWithTag("webview Navigation", e.getMessage());
        }
        return navigationTarget;
    }

}
