/*
 * Reports whether the calling thread is the Android main thread by comparing its Looper with the
 * main Looper; a thread without a Looper reports false.
 */
package rxutils;

import android.os.Looper;

import io.reactivex.functions.BooleanSupplier;

import rxsupport.BooleanSupplierRunner;

public class MainThreadUtils {

    public static final BooleanSupplier mainThreadCheck = () -> checkMainThread();

    public static boolean isMainThread() {
        return BooleanSupplierRunner.run(mainThreadCheck);
    }

    public static boolean checkMainThread() throws Exception {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
