package com.lorneza.trade.model.message;

/**
 * One trade notice of user/msg/lists: id (numeric text, newest first), type ("ipoList" for IPO
 * notices, otherwise an order notice), title, content, created time, and data, a JSON text with
 * the target ({"type": "0"} for the IPO list, {"order_no": ...} for an order).
 */
public class TradeMessage {
    private String id;
    private String type;
    private String title;
    private String content;
    private String data;
    private String created_time;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getData() {
        return data;
    }

    public String getCreated_time() {
        return created_time;
    }
}
