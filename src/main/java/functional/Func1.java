/*
 * Function that maps one value to a result.
 */
package functional;

public interface Func1<T, R> {

    R call(T t);

}
