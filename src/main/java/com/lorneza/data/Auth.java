package com.lorneza.data;

/**
 * Result of the quote socket's authentication: the service error code, where 0 (ErrServiceOK)
 * means the session is authenticated.
 */
public class Auth {
    public int errorCode;

    public Auth() {
    }

    public Auth(int errorCode) {
        this.errorCode = errorCode;
    }

    public boolean isAuthSuccess() {
        return errorCode == 0;
    }
}
