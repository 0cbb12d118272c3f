// Stand-in for the Tingyun NBS APM agent (a remote monitoring service, not served by any registry):
// wrappers that stand for JSONObject calls. Each makes the real call and nothing else.
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class NBSJSONObjectInstrumentation {

    private NBSJSONObjectInstrumentation() {
    }

    /** Stands for {@code new JSONObject(json)}. */
    public static JSONObject init(String json) throws JSONException {
        return new JSONObject(json);
    }

    public static String toString(JSONObject jsonObject) {
        return jsonObject.toString();
    }
}
