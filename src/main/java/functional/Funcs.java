/*
 * Adapts a two-argument function to the variable-argument FuncN form.
 */
package functional;

final public class Funcs {

    public static <T0, T1, R> FuncN<R> toFuncN(final Func2<? super T0, ? super T1, ? extends R> func) {
         return new FuncN<R>() {
            @Override
            @SuppressWarnings("unchecked")
            public R call(Object... args) {
                // Any argument count other than two throws; the two arguments are then cast,
                // unchecked, to the function's parameter types.
                if (args.length != 2) {
                    throw new IllegalArgumentException("Func2 expecting 2 arguments.");
                }
                return (R) func.call((T0) args[0], (T1) args[1]);
            }
        };
    }
}
