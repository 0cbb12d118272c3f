/*
 * Fetches one page of a room's past sessions from the video API, off the main thread, and unwraps
 * each response to its data list for delivery on the main thread.
 */
package previousvideo

import app.rx.convert.ObservableConverter
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.NewPreviousVideo
import com.sina.ggt.httpprovider.data.Result
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class PreviousVideoRepository : ObservableConverter() {

    fun getPreviousVideos(roomId: String, page: Int): Observable<List<NewPreviousVideo>?> {
        return HttpApiFactory.getNewVideoApi().getPreviousVideo(roomId, 2, page, PAGE_SIZE, true, true)
            .map(this::extractData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * May return null; the presenter treats null as an empty page.
     */
    private fun extractData(result: Result<List<NewPreviousVideo>>): List<NewPreviousVideo>? {
        return result.data
    }

    companion object {
        /**
         * Also the presenter's threshold for whether another page may exist.
         */
        const val PAGE_SIZE = 30
    }
}
