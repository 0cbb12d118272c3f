/*
 * Mutable data class carrying a finished task's name and its integral amount.
 */
package integral.signin

data class StrategyChosenTaskFinishEvent(var taskName: String, var integral: Int)
