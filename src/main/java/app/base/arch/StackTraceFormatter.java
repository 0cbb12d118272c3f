package app.base.arch;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * A throwable's full stack trace as text (for the crash event that screens report when they
 * catch an error).
 */
public final class StackTraceFormatter {

    private StackTraceFormatter() {
    }

    public static String formatStackTrace(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        return writer.toString();
    }

    public static String format(Throwable throwable) {
        return formatStackTrace(throwable);
    }
}
