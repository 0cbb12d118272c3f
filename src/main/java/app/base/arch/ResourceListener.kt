/*
 * Receiver for a Resource's outcome; ResourceCallbacks implements it to run its stored lambdas.
 */
package app.base.arch

interface ResourceListener<T> {

    fun onComplete()

    fun onError()

    fun onSuccess()

}
