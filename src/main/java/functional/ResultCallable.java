/*
 * Callable whose call method declares no checked exception, so callers need not catch Exception.
 */
package functional;

import java.util.concurrent.Callable;

public interface ResultCallable<R> extends Callable<R> {

    @Override
    public R call();

}
