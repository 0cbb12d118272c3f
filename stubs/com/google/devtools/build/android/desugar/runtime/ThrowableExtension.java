// Stand-in for the desugar runtime (D8/desugar inserts it; no registry serves it):
// ThrowableExtension.printStackTrace prints the throwable's stack trace.
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }

    public static void addSuppressed(Throwable receiver, Throwable suppressed) {
        if (receiver != null && suppressed != null) {
            receiver.addSuppressed(suppressed);
        }
    }
}
