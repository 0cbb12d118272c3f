/*
 * Loads a special through the model, marks every news item as read or unread, and delivers the
 * result to the view on the scheduler's thread. The last result is kept in specialInfo. On errors,
 * ResultObserver's own handling runs, then view.showError(). preparePages runs separately and sets
 * paging fields on the loaded theme lists.
 */
package news.special

import com.sina.ggt.httpprovider.data.SpecialInfo
import com.sina.ggt.httpprovider.data.ThemeNews
import io.reactivex.Observable
import app.base.arch.BaseRxPresenter
import app.base.arch.ResultObserver
import app.rx.scheduler.SchedulerProvider

class SpecialNewsPresenter(private val scheduler: SchedulerProvider,
                           model: SpecialNewsModel,
                           view: SpecialNewsView2?) : BaseRxPresenter<SpecialNewsModel, SpecialNewsView2>(model, view) {

    var specialInfo: SpecialInfo? = null

    fun requestSpecial(specialCode: String) {
        model.fetchSpecial(specialCode).flatMap { special ->
            // Flags every news item with its read state before it reaches the view
            for (themeNews in special.themeNewsList) {
                // The list returned by map is discarded; the flag is set on the existing items,
                // which are the ones the view receives.
                themeNews.themeDetailList.map { info ->
                    val newsId = info.newsId
                    // A null newsId throws here; RxJava routes that exception from flatMap to
                    // onError, so the view shows the error instead.
                    info.hasRead = model.hasRead(newsId!!)
                    info
                }
            }
            Observable.just(special)
        }
                .observeOn(scheduler.getScheduler())
                .subscribeWith(object : ResultObserver<SpecialInfo>() {

                    override fun onNext(t: SpecialInfo) {
                        specialInfo = t
                        view?.showSpecial(t)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.showError()
                    }

                }).also { addDisposable(it) }
    }

    /**
     * Returns null when info or its list is null; the ThemeNews objects are changed in place and
     * the same list is returned.
     */
    fun preparePages(info: SpecialInfo?): List<ThemeNews>? {
        // Four items per page; hasNext tells whether more items remain
        info?.themeNewsList?.let {
            for (themeNews in it) {
                themeNews.pageSize = 4
                // A pageNumber of 0 becomes 1; any page number already set is kept.
                themeNews.pageNumber = if (themeNews.pageNumber == 0) 1 else themeNews.pageNumber
                // Example: with 9 items, page 1 gives 9 > 4 and page 2 gives 9 > 8, so hasNext is
                // true; page 3 gives 9 > 12, so it is false.
                themeNews.hasNext = themeNews.themeDetailList.size > themeNews.pageNumber * themeNews.pageSize
            }
        }
        return info?.themeNewsList
    }
}
