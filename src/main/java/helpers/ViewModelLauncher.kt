package helpers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sina.ggt.httpprovider.utils.ControlledRunner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Starts a view model's request blocks in its viewModelScope. An Exception thrown by a block goes
 * to onError (when given) instead of crashing; a cancellation is not reported as an error.
 */
object ViewModelLauncher {

    fun runBlock(
        viewModel: ViewModel,
        logicBlock: suspend CoroutineScope.() -> Unit,
        onError: ((Exception) -> Unit)? = null
    ) {
        viewModel.viewModelScope.launch {
            try {
                logicBlock()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                onError?.invoke(e)
            }
        }
    }

    /**
     * Like runBlock, but a block started through the same runner cancels the one still running.
     */
    fun runCancellingPrevious(
        viewModel: ViewModel,
        runner: ControlledRunner<Unit>,
        logicBlock: suspend CoroutineScope.() -> Unit,
        onError: ((Exception) -> Unit)? = null
    ) {
        viewModel.viewModelScope.launch {
            try {
                runner.cancelPreviousThenRun { coroutineScope { logicBlock() } }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                onError?.invoke(e)
            }
        }
    }
}
