/*
 * Callback that receives one value and returns nothing.
 */
package functional;

public interface Action1<T>{
    void call(T t);
}
