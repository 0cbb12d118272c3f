package com.soltetec.newstar.provider.getui;

import java.util.List;

/**
 * The JSON payload of a Getui transmission message: title and text, and the custom fields that
 * say where the message leads (url), its id, type and labels.
 */
public class GetuiMessage {
    public String title;
    public String body;
    public CustomFieldsBean customFields;

    public static class CustomFieldsBean {
        public String id;
        public String url;
        public String messageType;
        public List<String> label;
    }
}
