/*
 * Fetches the media URL for a viewpoint id and reports the result on the Android main thread
 * through one of two callbacks: success receives the video URL and the cover URL, and failed takes
 * no arguments.
 */
package viewpoint2

import app.base.arch.ApiResultException
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.RecommendVideoUrl
import com.sina.ggt.httpprovider.data.Result
import subscriber.ApiSubscriber

object ViewPointVideoHelper {
    @JvmStatic
    fun loadViewPointVideo(id: String?, success: (String, String) -> Unit, failed: () -> Unit) {
        HttpApiFactory.getNewVideoApi().getViewPointMediaUrl(id, "2")
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : ApiSubscriber<Result<RecommendVideoUrl>>() {
                    override fun onNext(result: Result<RecommendVideoUrl>) {
                        // failed also runs when the response is not a success or carries no data,
                        // not only on API errors.
                        if (result.isNewSuccess && result.data != null) {
                            success.invoke(result.data!!.url, result.data!!.coverURL)
                        } else {
                            failed.invoke()
                        }
                    }

                    override fun onApiError(exception: ApiResultException) {
                        // The base handler runs first, then failed is invoked.
                        super.onApiError(exception)
                        failed.invoke()
                    }
                })
    }
}
