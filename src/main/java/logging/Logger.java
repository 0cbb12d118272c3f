/*
 * Provides a static logging entry point; log takes a message and does nothing with it.
 */
package logging;

public class Logger {

    public static void log(String log) {
    }
}
