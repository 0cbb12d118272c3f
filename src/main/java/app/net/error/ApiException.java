package app.net.error;

import java.io.IOException;

import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Only the message, the cause and the response are kept; a response exists only for HTTP errors.
 */
public class ApiException extends RuntimeException{
    public final Response response;

    public ApiException(String message,
                        String url,
                        Response response,
                        ErrorKind kind,
                        Throwable exception,
                        Retrofit retrofit) {
        super(message, exception);
        this.response = response;
    }

    // 如果 exception 是 HttpException 则表示是 Http 产生的
    public static ApiException fromThrowable(Throwable throwable) {
        // HttpException is not an IOException, so the two checks never overlap.
        if (throwable instanceof HttpException) {
            retrofit2.Response response = ((HttpException) throwable).response();
            // An HttpException always carries its response; the Retrofit instance is passed as
            // null.
            return ApiException.fromHttp(response.raw().request().url().toString(), response, null);
        } else if (throwable instanceof IOException) {
            return ApiException.fromNetwork((IOException) throwable);
        } else {
            // Every other throwable, including runtime errors, maps to UNEXPECTED.
            return ApiException.fromUnexpected(throwable);
        }
    }

    public static ApiException fromHttp(String method, retrofit2.Response response, Retrofit retrofit) {
        // For example, "404 Not Found".
        String reason = response.code() + " " + response.message();
        return new ApiException(reason, method, response, ApiException.ErrorKind.HTTP, null, retrofit);
    }

    public static ApiException fromNetwork(IOException exception) {
        // The message is null when the IOException has none.
        return new ApiException(exception.getMessage(), null, null, ApiException.ErrorKind.NETWORK, exception, null);
    }

    public static ApiException fromUnexpected(Throwable exception) {
        return new ApiException(exception.getMessage(), null, null, ApiException.ErrorKind.UNEXPECTED, exception, null);
    }

    /**
     * Null unless created through fromHttp.
     */
    public retrofit2.Response getResponse() {
        return response;
    }

    /**
     * Identifies the event kind which triggered an {@link ApiException}.
     */
    public enum ErrorKind {
        /** An {@link IOException} occurred while communicating to the server. */
        NETWORK,
        /** An HTTP response was received from the server. */
        HTTP,
        /**
         * An unexpected error occurred that is neither a network nor an HTTP error.
         */
        UNEXPECTED
    }
}
