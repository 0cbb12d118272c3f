/*
 * Carries a server Result inside an exception so error handlers can read its message. The
 * two-argument constructor also keeps the causing throwable and its message.
 */
package app.base.arch;

import com.sina.ggt.httpprovider.data.Result;

import network.BaseApiException;

public class ApiResultException extends BaseApiException {

    public Result result;

    public ApiResultException(Result result) {
        this.result = result;
    }

    public ApiResultException(Throwable e, Result result) {
        super(e.getMessage(), e);
        this.result = result;
    }

    public String getErrorMessage() {
        if (result != null) {
            return result.message;
        }
        // Fixed Chinese fallback text returned when no Result was attached.
        return "网络异常，请稍后再试";
    }
}
