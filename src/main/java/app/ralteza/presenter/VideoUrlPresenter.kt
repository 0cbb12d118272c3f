/*
 * Asks the model for the play URL and forwards it to the view, registering the subscription with
 * the presenter base.
 */
package app.ralteza.presenter

import app.http.ResultException
import app.http.ResultSubscriber
import com.sina.ggt.httpprovider.data.NewRoomVideo
import presenter.BasePresenter2

class VideoUrlPresenter(view: VideoUrlView) : BasePresenter2<VideoUrlModel, VideoUrlView>(
    VideoUrlModel(), view
) {
    fun loadPlayUrl(roomVideo: NewRoomVideo) {
        addSubscription(model.getPlayUrl(roomVideo)?.subscribe(object : ResultSubscriber<String?>() {
            // Base handling runs first, then the view is told the URL failed.
            override fun onBusinessError(e: ResultException?) {
                super.onBusinessError(e)
                view.onUrlError()
            }

            // A null URL is shown as an empty string, so showUrl never receives null.
            override fun onNext(url: String?) {
                url?.let { url ->
                    view.showUrl(url)
                    return
                }
                view.showUrl("")
            }
        }))
    }
}
