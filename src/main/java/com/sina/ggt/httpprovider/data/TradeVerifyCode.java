/*
 * Holds an image_code string together with an int status and info text from the same answer.
 */
package com.sina.ggt.httpprovider.data;

public class TradeVerifyCode {
    private String image_code;
    public String info;
    public int status;

    public String getImage_code() {
        return image_code;
    }

    public String getInfo() {
        return info;
    }

    public int getStatus() {
        return status;
    }
}
