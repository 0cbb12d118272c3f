/*
 * The scope error that untilEvent throws when the provider has no latest event yet.
 */
package app.rxlifecycle;

import com.uber.autodispose.OutsideScopeException;

public class NotStartedLifecycleException extends OutsideScopeException {
    public NotStartedLifecycleException() {
        this("Lifecycle hasn't started!");
    }

    public NotStartedLifecycleException(String error) {
        super(error);
    }
}
