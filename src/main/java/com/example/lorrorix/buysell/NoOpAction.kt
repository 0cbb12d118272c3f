package com.example.lorrorix.buysell

/**
 * Action that does nothing when invoked.
 */
object NoOpAction : () -> Unit {
    /**
     * One shared instance for places that need an action that does nothing.
     */
    override operator fun invoke() {}
}
