/*
 * Reformats a JSON string with four-space indentation when it starts with a brace or bracket.
 * Null, other text, or text the parser rejects comes back unchanged.
 */
package app.json

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object JsonFormatter {
    fun prettyPrint(json: String?): String? {
        var result: String? = json
        if (json != null) {
            try {
                // Only the first character is checked, so input with leading whitespace is
                // returned as is.
                when {
                    json.startsWith("{") -> result = JSONObject(json).toString(4)
                    json.startsWith("[") -> result = JSONArray(json).toString(4)
                }
            } catch (e: JSONException) {
                // not valid JSON: the input is returned unchanged
            }
        }
        return result
    }
}
