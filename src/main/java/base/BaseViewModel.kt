package base

import androidx.lifecycle.ViewModel

/**
 * Common base of the virtual-anchor view models.
 */
open class BaseViewModel : ViewModel()
