/*
 * Runs stock recognition on user-picked images, with an optional crop step between picking and
 * recognition. submitImages stores the images and sends their paths straight to the repository.
 * For the crop path, buildCropIntent turns the stored images into crop entries, setCutCrop stores
 * the returned cuts, and requestFromCuts sends the cropped paths instead. requestData merges
 * per-image results into one deduplicated stock list and sets status, and hasSuccessData reads
 * both.
 */
package com.soltetec.newstar.module.select.imports.recognition

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.arch.onCallback
import com.hyphenate.im.easeui.domain.ImageBean
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.sina.ggt.httpprovider.data.imports.StockRecognitionBean
import com.yalantis.ucrop.UCropActivity
import com.yalantis.ucrop.model.CutInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import recognition.RecognitionRepository

/**
 * 行情识别 viewmodel
 */
class RecognitionQuoteViewModel : LifecycleViewModel() {
    /**
     * Read by buildCropIntent, so setImages or submitImages must run before a crop intent is
     * built.
     */
    var images = MutableLiveData<List<ImageBean>>()
    val repository = RecognitionRepository()
    val retryLoading = MutableLiveData<Boolean>()
    val stocks = MutableLiveData<List<StockRecognitionBean>>()
    /**
     * Written only by requestData, to SUCCESS or ERROR.
     */
    var status = MutableLiveData<Resource.Status>()
    var cropLoading = MutableLiveData<Boolean>()
    var cuts = MutableLiveData<List<CutInfo>>()

    /**
     * @param activity 上下文
     * @return 裁剪页面的意图
     */
    fun buildCropIntent(activity: Context): Intent {
        // Each ImageBean becomes one CutInfo, in the same order, with its path used as both path
        // and real path.
        val cutInfoList = images.value?.map {
            CutInfo().apply {
                setPath(it.path)
                setRealPath(it.path)
                setMimeType(it.mimeType)
            }
        }
        return Intent(activity, UCropActivity::class.java).apply {
            putParcelableArrayListExtra("com.yalantis.ucrop.cuts", cutInfoList as ArrayList<out Parcelable>)
        }
    }

    /**
     * @return 是否存在成功的数据
     */
    fun hasSuccessData(): Boolean {
        // False after an error, since onError also empties stocks, and false after a successful
        // request that yielded no stocks.
        return status.value == Resource.Status.SUCCESS && !stocks.value.isNullOrEmpty()
    }

    /**
     * 提交图片文件
     * @param list List<ImageBean>
     */
    fun submitImages(list: List<ImageBean>) {
        setImages(list)
        val paths = list.map { it.path }
        requestData(paths)
    }

    /**
     * 请求来自 cut 返回的数据
     */
    fun requestFromCuts() {
        cuts.value?.let {
            // Sends each cut's cropped output path, not the original image path; if cuts was never
            // set, nothing is requested.
            val paths = it.map { cut -> cut.cutPath }
            requestData(paths)
        }
    }

    /**
     * @param paths 需要识别的图片路径集合
     */
    fun requestData(paths: List<String>) {
        // Each call starts its own coroutine, so overlapping requests write status and stocks in
        // the order they finish.
        viewModelScope.launch {
            val resource = repository.recognizeImages(paths)
            resource.onCallback {
                onSuccess {
                    status.value = Resource.Status.SUCCESS
                    // A null or empty outer result gives an empty list; otherwise the inner lists
                    // are flattened, skipping null or empty ones.
                    stocks.value = if (resource.data.isNullOrEmpty()) {
                        emptyList()
                    } else {
                        mutableListOf<StockRecognitionBean>().apply {
                            resource.data.forEach {
                                if (!it.isNullOrEmpty()) {
                                    addAll(it)
                                }
                            }
                        }.let { list ->
                            // 按市场 + 代码去重
                            val set = hashSetOf<String>()
                            // set.add returns false for a key already seen, so only the first bean
                            // per Market+Symbol is kept, in order: SH600000, SZ000001, SH600000
                            // keeps the first two.
                            list.filterTo(mutableListOf(), { bean ->
                                return@filterTo set.add(bean.Market + bean.Symbol)
                            })
                        }
                    }
                }
                onError {
                    // Clearing stocks keeps earlier results from showing next to the error state.
                    status.value = Resource.Status.ERROR
                    stocks.value = emptyList()
                }
            }
        }
    }

    /**
     * 设置 cut
     * @param cutInfoList List<CutInfo>
     */
    fun setCutCrop(cutInfoList: List<CutInfo>) {
        viewModelScope.launch {
            // The cuts are set before cropLoading turns true, so its observer reads them; the
            // flag drops after 100 ms. Observers see the flag go true then false.
            cuts.value = cutInfoList
            cropLoading.value = true
            delay(100)
            cropLoading.value = false
        }
    }

    /**
     * 设置图片文件
     * @param list List<ImageBean>
     */
    fun setImages(list: List<ImageBean>) {
        images.value = list
    }

    /**
     * 重试
     */
    fun retry() {
        viewModelScope.launch {
            // Only pulses the flag; observers must start the new request when they see true.
            retryLoading.value = true
            delay(100)
            retryLoading.value = false
        }
    }
}
