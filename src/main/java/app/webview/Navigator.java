/*
 * Resolves the source to report for a navigation target and then navigates to its schema. The
 * schema's query is parsed, and its "url" parameter's query is parsed as a second map. A non-empty
 * schema source is used only on the game channel; a source inside the nested url overrides it, and
 * failing that, the raw url text after "source=" is taken.
 */
package app.webview;

import android.content.Context;

import com.nortevio.logutil.Logger;

import java.util.Map;

import app.navigation.NavigationHelper;
import app.navigation.UrlUtils;
import app.text.StringUtils;
import app.util2.RemoteConfig;

public class Navigator {
    public static void navigate(NavigationTarget navigationTarget, Context context) {
        Logger.debugWithTag("Navigator", "navigate: " + navigationTarget);
        Map<String, String> map = UrlUtils.parseQueryParams(navigationTarget.schema);
        Map<String, String> stringStringMap = UrlUtils.parseQueryParams(map.get("url"));
        if (RemoteConfig.isGameChannel(context) && !StringUtils.isEmpty(map.get("source"))) {
            navigationTarget.source = map.get("source");
        }
        if (stringStringMap.containsKey("source")) {
            navigationTarget.source = stringStringMap.get("source");
        } else if (map.containsKey("url")) {
            // 7 is the length of "source=", so this fallback keeps all text after it, any later
            // parameters included.
            int i = map.get("url").indexOf("source=");
            if (i != -1) {
                navigationTarget.source = map.get("url").substring(i + 7);
            }
        }
        NavigationHelper.navigate(context, navigationTarget.schema, navigationTarget.source);
    }
}
