package base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Common base of the virtual-anchor view models.
 */
open class BaseViewModel : ViewModel() {

    private val loadStatus = MutableLiveData<Int>()

    /** The state of the last load that the view model's subclass reports (e.g. 0 done, 2 empty, 3 failed). */
    fun loadStatus(): MutableLiveData<Int> = loadStatus
}
