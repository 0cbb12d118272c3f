package app.json;

/**
 * What the quote connections authenticate with: the account, its token and, where the quote
 * service asks for one, a secret; and who is told when a connection's authentication fails for
 * good. Nothing is set until the app sets it.
 */
public final class AuthSettings {

    /**
     * Told with the connection's name ("normal", "lv2") and a message.
     */
    public interface AuthErrorHandler {
        void onAuthFailed(String connectionName, String message);
    }

    public static volatile String account;
    public static volatile String token;
    public static volatile String secret;
    /**
     * When true, no authentication is sent without a secret.
     */
    public static volatile boolean secretRequired;
    public static volatile AuthErrorHandler lv2ErrorHandler;
    public static volatile AuthErrorHandler normalErrorHandler;

    private AuthSettings() {
    }

    public static String getAccount() {
        return account;
    }

    public static String getToken() {
        return token;
    }

    public static String getSecret() {
        return secret;
    }

    public static AuthErrorHandler getLv2ErrorHandler() {
        return lv2ErrorHandler;
    }

    public static AuthErrorHandler getNormalErrorHandler() {
        return normalErrorHandler;
    }
}
