package sector

import android.text.TextUtils
import api.ApiSubscriber
import app.base.arch.BaseMvpPresenter
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.ObtaDor
import app.rx.convert.BaseModel
import r50.e_2
import r50.l_2
import t50.a_2
import java.util.concurrent.TimeUnit

class ObtaDorPresenter(view: ObtaDorView) : BaseMvpPresenter<BaseModel, ObtaDorView>(null, view) {

    /**
     * Holds at most one live subscription; each new load or lifecycle stop releases the previous
     * one.
     */
    private var subscription: l_2? = null

    override fun onDestroy() {
        super.onDestroy()
        subscription?.unsubscribe()
    }

    /**
     * Releasing on pause stops updates; loadObtaDor must be called again to resume them.
     */
    override fun onPause() {
        super.onPause()
        subscription?.unsubscribe()
    }

    /**
     * A null or empty id starts nothing and leaves any current subscription untouched.
     */
    fun loadObtaDor(sectorId: String?) {
        if (TextUtils.isEmpty(sectorId)) {
            return
        }
        subscription?.unsubscribe()
        val disposable = e_2.u(0, 30, TimeUnit.SECONDS)
                .r {
                    HttpApiFactory
                            .getQuoteListApi()
                            .queryObtaDor(sectorId)
                            .K { null }
                }
                .E(a_2.b())
                .M(object : ApiSubscriber<Result<ObtaDor>>() {
                    override fun onNext(t: Result<ObtaDor>?) {
                        // A null result is ignored, so the view keeps its last detail.
                        if (t == null) {
                            return
                        }

                        view.showObtaDor(t.data)
                    }

                })

        subscription = disposable

    }
}
