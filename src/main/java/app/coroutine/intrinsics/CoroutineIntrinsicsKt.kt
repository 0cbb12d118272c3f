/*
 * Starts a suspend lambda that has a receiver without going through a dispatcher, and gives a
 * helper that asks a continuation for its intercepted form. A compiled suspend lambda (a
 * BaseContinuationImpl) builds its own coroutine through create. Any other function is wrapped in
 * a small state machine: it calls the function on the first resume and passes the result through
 * on the second. The suppression lets the code reach the internal continuation classes of the
 * Kotlin standard library.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.coroutine.intrinsics

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

/**
 * Wraps this block and its receiver into a continuation that is not intercepted.
 * The block runs when the returned continuation is resumed.
 */
public fun <R, T> (suspend R.() -> T).startCoroutineUnintercepted(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> {
    // Coroutine debug probes are told about the new coroutine here, and every later step uses the
    // continuation they return.
    val probeCompletion = probeCoroutineCreated(completion)
    return if (this is BaseContinuationImpl) {
        create(receiver, probeCompletion)
    } else {
        val context = probeCompletion.context
        // A restricted continuation is used only for an empty context, which is the context
        // restricted suspension needs.
        if (context === EmptyCoroutineContext) {
            object : RestrictedContinuationImpl(probeCompletion as Continuation<Any?>) {
                private var label = 0

                override fun invokeSuspend(result: Result<Any?>): Any? =
                    when (label) {
                        // First resume: a failure passed in is rethrown before the block runs. The
                        // block gets this object as its continuation, and whatever it returns (a
                        // value or the suspended marker) is passed back.
                        0 -> {
                            label = 1
                            result.getOrThrow()
                            (this@startCoroutineUnintercepted as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
                        }
                        // Second resume happens only if the block suspended; the result given then
                        // is the block's final value.
                        1 -> {
                            label = 2
                            result.getOrThrow()
                        }
                        else -> error("This coroutine had already completed")
                    }
            }
        } else {
            object : ContinuationImpl(probeCompletion as Continuation<Any?>, context) {
                private var label = 0

                override fun invokeSuspend(result: Result<Any?>): Any? =
                    when (label) {
                        0 -> {
                            label = 1
                            result.getOrThrow()
                            (this@startCoroutineUnintercepted as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
                        }
                        1 -> {
                            label = 2
                            result.getOrThrow()
                        }
                        else -> error("This coroutine had already completed")
                    }
            }
        }
    }
}

/**
 * Anything that is not a ContinuationImpl comes back unchanged.
 */
public fun <T> Continuation<T>.intercepted(): Continuation<T> =
    (this as? ContinuationImpl)?.intercepted() ?: this
