package app.settings;

/**
 * Process-wide, mutable retry count that starts at 4; any assignment affects every reader.
 */
public class CommonConfig {

    public static int retryCount = 4;

}
