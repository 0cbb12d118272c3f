/*
 * Function that takes any number of untyped arguments and returns a result.
 */
package functional;

public interface FuncN<R> {
    R call(Object... args);
}
