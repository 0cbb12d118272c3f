/*
 * Looks up public methods named bind or inflate on a class by exact parameter types through
 * Class.getMethod, which throws NoSuchMethodException when no method matches.
 */
package app.ext2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.lang.reflect.Method

fun <T> Class<T>.findBindMethod(): Method {
    return getMethod(
        "bind",
        View::class.java
    )
}

@Throws(NoSuchMethodException::class)
fun <T> Class<T>.findInflateMethod(): Method {
    return getMethod(
        "inflate",
        LayoutInflater::class.java
    )
}

/**
 * Boolean::class.javaPrimitiveType selects the primitive boolean parameter, so an inflate taking a
 * boxed java.lang.Boolean would not match.
 */
fun <T> Class<T>.findInflateMethodWithParent(): Method {
    return getMethod(
        "inflate",
        LayoutInflater::class.java,
        ViewGroup::class.java,
        Boolean::class.javaPrimitiveType
    )
}
