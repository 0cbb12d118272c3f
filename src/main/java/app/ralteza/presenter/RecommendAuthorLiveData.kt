/*
 * Holds one process-wide RecommendAuthor LiveData, created on first read of author without thread
 * synchronization, so first access should happen on one thread.
 */
package app.ralteza.presenter

import androidx.lifecycle.MutableLiveData
import com.sina.ggt.httpprovider.data.RecommendAuthor

/**
 * description:作者信息
 */
class RecommendAuthorLiveData : MutableLiveData<RecommendAuthor>() {
    companion object {
        private val authorLazy = lazy(LazyThreadSafetyMode.NONE) { RecommendAuthorLiveData() }
        val author: RecommendAuthorLiveData
            get() = authorLazy.value
    }
}
