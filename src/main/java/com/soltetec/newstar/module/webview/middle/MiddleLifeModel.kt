/*
 * Exposes mutable LiveData for toast text and a MiddleRepository that is created lazily on the
 * first read of model.value.
 */
package com.soltetec.newstar.module.webview.middle

import androidx.lifecycle.MutableLiveData
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import repository.MiddleRepository

class MiddleLifeModel : LifecycleViewModel() {
    val mToastEvent = MutableLiveData<String>()
    val model: Lazy<MiddleRepository> = lazy { MiddleRepository() }
}
