package app.rxlifecycle;

import com.uber.autodispose.OutsideScopeException;

/**
 * The scope error for an ended lifecycle, which untilEvent can pass to AutoDispose's outside-scope
 * handler.
 */
public class OutsideLifecycleException extends OutsideScopeException {
    public OutsideLifecycleException() {
        this("Lifecycle has ended!");
    }

    public OutsideLifecycleException(String error) {
        super(error);
    }
}
