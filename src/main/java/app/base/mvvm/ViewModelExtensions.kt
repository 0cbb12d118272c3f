/*
 * Launches suspend logic blocks on the ViewModel's viewModelScope and sends any non-cancellation
 * exception to an optional onError callback. One variant hands the block to a ControlledRunner, so
 * a new call cancels the previous run first. The other launches each block on its own.
 */
package app.base.mvvm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sina.ggt.httpprovider.utils.ControlledRunner
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 逻辑执行层
 */
object ViewModelExtensions {

    /**
     * 取消先前的任务并执行新任务
     * 如果需要频繁的执行某个请求并且取消先前的请求，可以用这个方法包一层
     */
    fun ViewModel.cancelPreviousThenRunBlock(
        runner: ControlledRunner<Unit>,
        logicBlock: suspend CoroutineScope.() -> Unit,
        onError: ((Exception) -> Unit)?
    ) {
        try {
            viewModelScope.launch {
                runner.cancelPreviousThenRun {
                    try {
                        //执行逻辑块
                        logicBlock()
                    } catch (e: Exception) {
                        // Cancellation is rethrown so that a block cancelled by the runner, or by
                        // the scope ending, stops normally instead of being reported as an error.
                        if (e is CancellationException) throw e
                        onError?.invoke(e)
                    }
                }
            }
        } catch (e: Exception) {
            // This catch sees only failures from launching itself; errors inside the block are
            // handled by the inner catch.
            onError?.invoke(e)
        }
    }

    fun ViewModel.runBlock(
        logicBlock: suspend CoroutineScope.() -> Unit,
        onError: ((Exception) -> Unit)?
    ) {
        try {
            viewModelScope.launch {
                try {
                    //执行逻辑块
                    logicBlock()
                } catch (e: Exception) {
                    // As above, cancellation propagates so the coroutine ends quietly when
                    // viewModelScope is cleared.
                    if (e is CancellationException) throw e
                    onError?.invoke(e)
                }
            }
        } catch (e: Exception) {
            onError?.invoke(e)
        }
    }
}
