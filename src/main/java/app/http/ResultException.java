/*
 * Carries the parsed Result of a failed request alongside the original throwable, whose message it
 * reuses.
 */
package app.http;

import com.sina.ggt.httpprovider.data.Result;

public class ResultException extends Throwable {

    public Result result;

    public ResultException(Throwable throwable, Result result) {
        super(throwable.getMessage(), throwable);
        this.result = result;
    }
}
