/*
 * A single shared zero-length continuation array for cases where there are none to resume.
 */
package coroutines.core

import kotlin.coroutines.Continuation

internal object EmptyContinuations {
    @JvmField
    val EMPTY = arrayOfNulls<Continuation<Unit>?>(0)
}
