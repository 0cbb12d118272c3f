/*
 * Creates ViewModels by reflection, so each requested class needs a public no-argument
 * constructor.
 */
package app.base.arch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return modelClass.newInstance()
    }
}
