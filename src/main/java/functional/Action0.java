/*
 * Callback that takes no arguments and returns nothing.
 */
package functional;

public interface Action0 {

    void call();

}
