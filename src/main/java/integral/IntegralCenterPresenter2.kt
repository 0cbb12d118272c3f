/*
 * Drives the pendant widget through IntegralCenterView2. changePosition records the page type and
 * starts a pendant load: at once for the integral center, or after fetching user welfare info for
 * other types. Each load reads a pendant from IntegralTaskRepository, and PendantSubscriber pushes
 * it to the view. For a change request it also sends the new pendant id to the server; for a plain
 * center load it first starts a ten-second tip rotation that drains a queue of tip strings. Every
 * subscription is registered through addDisposable.
 */
package integral

import app.base.arch.ResultObserver
import app.presenter.HeadlessPresenter
import com.nortevio.logutil.Logger
import com.soltetec.newstar.module.integral.IntegralPageType
import com.soltetec.newstar.module.integral.IntegralPageType.INTEGRAL_CENTER
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.integral.IntegralPendant
import com.sina.ggt.httpprovider.data.integral.UserWelfareInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.LinkedList
import java.util.concurrent.TimeUnit

class IntegralCenterPresenter2(view: IntegralCenterView2) :
    HeadlessPresenter<IntegralTaskRepository, IntegralCenterView2>(IntegralTaskRepository(), view) {

    /**
     * Tip rotation ticker, disposed before each restart so only one runs at a time.
     */
    private var subscription: Disposable? = null

    /**
     * Each read of model.widgetTips builds a new list, so tipQueue and widgetTips are separate
     * copies. Polling drains tipQueue, while widgetTips keeps every tip for the fragment's click
     * index lookup.
     */
    private var tipQueue = LinkedList<String>()
    var widgetTips: LinkedList<String> = LinkedList()
        private set

    private var currentTip: String? = ""

    val currentTipText: String
        get() = currentTip ?: ""

    private var position = INTEGRAL_CENTER

    fun changePosition(type: IntegralPageType) {
        this@IntegralCenterPresenter2.position = type
        if (type == INTEGRAL_CENTER) {
            tipQueue = model.widgetTips
            widgetTips = model.widgetTips
            loadPendant(false)
        } else {
            // Other page types load the pendant only after fetchUserWelfareInfo returns a
            // successful result with data; otherwise nothing is loaded.
            addDisposable(
                model.welfareCache.fetchUserWelfareInfo()
                    .subscribeWith(object : ResultObserver<Result<UserWelfareInfo>>() {
                        override fun onNext(result: Result<UserWelfareInfo>) {
                            if (result.isNewSuccess && result.data != null) {
                                loadPendant(false)
                            }
                        }
                    })
            )
        }
    }

    /**
     * The change request's result is ignored; this subscriber only lets the call be subscribed and
     * tracked.
     */
    class ChangeWidgetSubscriber : ResultObserver<Any>() {
        override fun onNext(t: Any) {
            // do nothing
        }
    }

    fun changePendant(pendantId: String) {
        addDisposable(model.changeWidget2(pendantId).subscribeWith(ChangeWidgetSubscriber()))
    }

    fun startTipRotation() {
        // Takes the first tip now, before PendantSubscriber calls showPendant, so the fragment
        // hands it to the widget animation through currentTipText. Later tips arrive every ten
        // seconds.
        currentTip = pollNextTip()
        Logger.debug("$currentTip")
        subscription?.dispose()
        subscription = Observable
            .interval(
                10,
                10,
                TimeUnit.SECONDS
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ResultObserver<Long>() {
                override fun onNext(tick: Long) {
                    currentTip = pollNextTip()
                    Logger.debug("$currentTip")
                    val tip = currentTip
                    // An empty poll means the queue is drained, so the widget switches to text and
                    // the ticker stops itself. With tips [A, B], A is taken at start, B at ten
                    // seconds, and the empty poll at twenty seconds ends rotation.
                    if (tip.isNullOrEmpty()) {
                        view.hideWidget()
                        subscription?.dispose()
                    } else
                        view.showIntegralTip(tip)
                }
            })
            .apply { addDisposable(this) }
    }

    fun pollNextTip(): String? {
        // A drained queue yields an empty string, so this never returns null.
        currentTip = tipQueue.poll() ?: ""
        return currentTip
    }

    /**
     * true rotates the stored pendant list and reports the new head to the server; false just
     * reads the current head.
     */
    fun loadPendant(isChangeWidgetType: Boolean) {
        addDisposable(
            model.observePendant(isChangeWidgetType).subscribeWith(
                PendantSubscriber(
                    isChangeWidgetType,
                    this
                )
            )
        )
    }

    class PendantSubscriber(
        private val isChangeWidgetType: Boolean,
        private val presenter: IntegralCenterPresenter2
    ) : ResultObserver<IntegralPendant>() {
        /**
         * Runs only when the repository found a pendant. A change request sends the pendant id,
         * and a plain load on the center page starts tip rotation; either way the view then shows
         * the pendant.
         */
        override fun onNext(t: IntegralPendant) {
            if (isChangeWidgetType)
                presenter.changePendant(t.id)
            else {
                // 初始化启动时,角标下的tip展示逻辑
                if (presenter.position == INTEGRAL_CENTER)
                    presenter.startTipRotation()
            }
            presenter.view.showPendant(t)
        }
    }
}
