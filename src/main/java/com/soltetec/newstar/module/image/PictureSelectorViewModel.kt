/*
 * Loads every image for the picture selector and publishes the list through the images LiveData,
 * which the activity observes to fill its grid.
 */
package com.soltetec.newstar.module.image

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.hyphenate.im.easeui.domain.ImageBean
import com.hyphenate.im.easeui.utils.ImageUtils
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import kotlinx.coroutines.launch

class PictureSelectorViewModel : LifecycleViewModel() {

    // all images list
    val images = MutableLiveData<List<ImageBean>>()

    /**
     * viewModelScope runs on the main dispatcher, which setting value requires.
     */
    fun loadImages(context: Context) {
        viewModelScope.launch {
            this@PictureSelectorViewModel.images.value = ImageUtils.getImageBeans(context)
        }
    }
}
