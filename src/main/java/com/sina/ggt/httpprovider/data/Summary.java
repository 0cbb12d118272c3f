/*
 * Holds one summary entry: its content text, a createdAt time kept as a string, and an int type
 * code.
 */
package com.sina.ggt.httpprovider.data;

public class Summary {
    public String content;
    public String createdAt;
    public int type;

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getType() {
        return type;
    }
}
