/*
 * Makes the Application own one static ViewModelStore, so ViewModels obtained through it are
 * shared and live for the whole process.
 */
package com.soltetec.newstar.base

import android.app.Application
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

open class FrameworkApplication : Application(), ViewModelStoreOwner {

    companion object{
        private val sharedViewModelStore = ViewModelStore()
    }

    override fun getViewModelStore(): ViewModelStore {
        return sharedViewModelStore
    }
}
