package app.rxlifecycle;

import lz.ScopeException;

/**
 * Thrown by untilEvent when the provider has not emitted any event yet.
 */
public class NotStartedLifecycleException extends ScopeException {
    public NotStartedLifecycleException() {
        this("Lifecycle hasn't started!");
    }

    public NotStartedLifecycleException(String error) {
        super(error);
    }
}
