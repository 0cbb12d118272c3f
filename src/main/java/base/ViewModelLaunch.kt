package base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs a request of a view model in its viewModelScope (main thread), so the block may set LiveData
 * values directly; the request is cancelled when the view model is cleared.
 */
object ViewModelLaunch {

    /**
     * @param block   the request; suspending calls (Retrofit suspend functions) leave the main thread
     * @param onError called on the main thread when the block throws; not called on cancellation
     */
    @JvmStatic
    fun launch(
        viewModel: ViewModel,
        block: suspend CoroutineScope.() -> Unit,
        onError: (Throwable) -> Unit
    ): Job = viewModel.viewModelScope.launch {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            onError(e)
        }
    }
}
