/*
 * Adds an event object and an exception stack-trace array to the base report JSON; both are set on
 * the instance before toJson is called.
 */
package app.report;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ErrorReport extends ReportBase {
    public static ArrayList<Throwable> exceptions = new ArrayList<>();

    public JSONObject event = null;
    public JSONArray stackTraces;

    public void setEvent(JSONObject event) {
        this.event = event;
    }

    @Override
    public void setStackTraces(JSONArray stackTraces) {
        this.stackTraces = stackTraces;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // With org.json's put, a null value removes the key, so a field left unset is absent
            // from the output.
            json.put("event", event);
            json.put("exceptionStackTrace", stackTraces);
        } catch (JSONException e) {
            // A failed put is only printed, and the JSON is still returned without that field.
            e.printStackTrace();
        }
        return json;
    }
}
