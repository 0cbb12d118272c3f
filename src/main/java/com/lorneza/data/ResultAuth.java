package com.lorneza.data;

/**
 * Reply of the quote-token request: a status code (0 = success), a message and the token in data.
 */
public class ResultAuth {
    public int code;
    public String message;
    public String data;

    public boolean isSuccess() {
        return code == 0;
    }
}
