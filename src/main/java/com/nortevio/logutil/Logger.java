/*
 * Routes log messages to Android's Log at five levels and can mirror each one into a text file on
 * external storage. The static enabled flag gates every debug, info, verbose and warn helper,
 * while the error helpers always pass. All helpers funnel into log(Level, ...), which also appends
 * to the file when fileLogging is set.
 */
package com.nortevio.logutil;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

public class Logger {

    /**
     * Off by default, so only the error helpers write anything until setEnabled(true) is called.
     */
    public static boolean enabled;
    /**
     * Independent of enabled; any message that reaches log(Level, ...) is also written to the file
     * when this is true.
     */
    public static boolean fileLogging;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }


    public enum Level {
        DEBUG,
        ERROR,
        INFO,
        VERBOSE,
        WARN
    }

    public static void debug(String msg) {
        if (enabled) {
            log(Level.DEBUG, "AcmeMobile", msg, null);
        }

    }

    public static void debugWithThrowable(String msg, Throwable tr) {
        if (enabled) {
            log(Level.DEBUG, "AcmeMobile", msg, tr);
        }

    }

    public static void debugWithTag(String category, String msg) {
        if (enabled) {
            log(Level.DEBUG, category, msg, null);
        }

    }

    public static void error(String msg) {
        log(Level.ERROR, "AcmeMobile", msg, null);
    }

    public static void errorWithThrowable(String msg, Throwable tr) {
        log(Level.ERROR, "AcmeMobile", msg, tr);
    }

    public static void errorWithTag(String category, String msg) {
        log(Level.ERROR, category, msg, null);
    }

    public static void errorWithTagAndThrowable(String category, String msg, Throwable tr) {
        log(Level.ERROR, category, msg, tr);
    }

    public static void info(String msg) {
        if (enabled) {
            log(Level.INFO, "AcmeMobile", msg, null);
        }

    }

    public static void infoWithTag(String category, String msg) {
        if (enabled) {
            log(Level.INFO, category, msg, null);
        }

    }

    public static void verboseWithTag(String category, String msg) {
        if (enabled) {
            log(Level.VERBOSE, category, msg, null);
        }

    }

    public static void warnWithThrowable(String category, String msg, Throwable tr) {
        if (enabled) {
            log(Level.WARN, category, msg, tr);
        }

    }

    public static void warnWithTag(String category, String msg) {
        if (enabled) {
            log(Level.WARN, category, msg, null);
        }

    }

    /** Debug-level message under the default category (written only while logging is enabled). */
    public static void log(String msg) {
        debug(msg);
    }

    /** Debug-level message under the given category (written only while logging is enabled). */
    public static void log(String category, String msg) {
        debugWithTag(category, msg);
    }

    public static void log(Level level, String category, String message, Throwable tr) {
        // A null message becomes the empty string before logging and file writing.
        if (message == null) {
            message = "";
        }

        // Each level maps to its Log method, using the overload with a throwable only when one is
        // given.
        switch (level) {
            case DEBUG:
                if (tr == null) {
                    Log.d(category, message);
                } else {
                    Log.d(category, message, tr);
                }
                break;
            case ERROR:
                if (tr == null) {
                    Log.e(category, message);
                } else {
                    Log.e(category, message, tr);
                }
                break;
            case INFO:
                if (tr == null) {
                    Log.i(category, message);
                } else {
                    Log.i(category, message, tr);
                }
                break;
            case VERBOSE:
                if (tr == null) {
                    Log.v(category, message);
                } else {
                    Log.v(category, message, tr);
                }
                break;
            case WARN:
                if (tr == null) {
                    Log.w(category, message);
                } else {
                    Log.w(category, message, tr);
                }
        }
        if (fileLogging) {
            writeToFile(category, message);
        }
    }

    /**
     * Computed once at class load from the external storage root.
     */
    public static String logDir = Environment.getExternalStorageDirectory()
            + File.separator + "acme" + File.separator + "mobile" + File.separator + "log" + File.separator;

    public static String logFilePath = logDir + "acmemoble_log.txt";
    private static String logLastTimeFilePath = logDir + "acmemoble_lasttime_log.txt";

    /**
     * Opened lazily on the first file write and kept open for later writes; the constructor used
     * truncates any existing file, so each process starts the log afresh.
     */
    public static FileOutputStream fileStream;

    /**
     * Synchronized so writes from different threads do not interleave within a line or race to
     * open the stream.
     */
    public static synchronized void writeToFile(String category, String message) {
        // Without mounted external storage the message is dropped silently.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        try {
            File file = new File(logDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            if (fileStream == null) {
                fileStream = new FileOutputStream(logFilePath);
            }
            // Each entry is one line, with category and message separated by a colon.
            String content = category + " : " + message;
            fileStream.write(content.getBytes("UTF-8"));
            fileStream.write("\n".getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as debug: a debug line under the default category while enabled.
     */
    public static void debugMessage(String mes) {
        if (enabled) {
            log(Level.DEBUG, "AcmeMobile", mes, null);
        }
    }

    /**
     * Prints the stack trace to standard error regardless of enabled.
     */
    public static void printError(Exception e) {
        e.printStackTrace();
    }

}
