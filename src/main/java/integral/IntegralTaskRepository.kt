/*
 * Supplies pendants and widget tips from the user's welfare info, which is stored as JSON in MMKV,
 * and sends pendant changes to the integral center API. getPendant parses the stored info on every
 * call and returns the first pendant. It can first rotate the list and save it back through the
 * lazily created IntegralCenterModel. observePendant wraps that read in an Observable that emits
 * only when a pendant exists.
 */
package integral

import app.rx.convert.ObservableConverter
import app.util.MmkvUtils
import com.google.gson.Gson
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.integral.IntegralPendant
import com.sina.ggt.httpprovider.data.integral.UserWelfareInfo
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.LinkedList

class IntegralTaskRepository : ObservableConverter() {

    /**
     * The model is created on first access of welfareCache.
     */
    private val welfareCacheLazy = lazy { IntegralCenterModel() }

    val welfareCache: IntegralCenterModel
        get() = welfareCacheLazy.value

    fun getPendant(isChangeWidgetType: Boolean): IntegralPendant? {
        val userWelfareInfoString = MmkvUtils.getString3("mmkv_task_widget_file", "mmkv_task_widget_userwelfareinfo"
        )
        // Returns null when nothing is stored, the stored string is empty, or the pendant list is
        // missing or empty.
        if (userWelfareInfoString?.isNotEmpty() == true) {
            val userWelfareInfo = Gson().fromJson(userWelfareInfoString, UserWelfareInfo::class.java)
            // the same list instance as userWelfareInfo.pendantList, rotated in place before saving
            @Suppress("UNCHECKED_CAST")
            val pendantList = userWelfareInfo.pendantList as MutableList<IntegralPendant>?
            if (pendantList?.isNotEmpty() == true) {
                // For a change with several pendants, the head moves to the tail and the info is
                // saved, so the new head persists. For example, [A, B, C] becomes [B, C, A] and B
                // is returned. With one pendant, or on a plain read, the head comes back
                // unchanged.
                return if (pendantList.size > 1) {
                    if (isChangeWidgetType) {
                        val pendant = userWelfareInfo.pendantList[0]
                        pendantList.removeAt(0)
                        pendantList.add(pendant)
                        welfareCache.saveUserWelfareInfo(userWelfareInfo)
                        pendantList[0]
                    } else {
                        userWelfareInfo.pendantList[0]
                    }
                } else {
                    userWelfareInfo.pendantList[0]
                }
            }
        }
        return null
    }

    fun observePendant(isChangeWidgetType: Boolean): Observable<IntegralPendant> {
        // Emits at most one pendant and never calls onComplete; when getPendant returns null the
        // stream stays silent.
        return Observable.create(ObservableOnSubscribe<IntegralPendant> {
            val pendant = getPendant(isChangeWidgetType)
            pendant?.let { v ->
                it.onNext(v)
            }
        })
            .observeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun changeWidget2(pendantId: String): Observable<Result<Any>> {
        // The server's reply is delivered on the main thread.
        return HttpApiFactory.getIntegralCenterApi()
            .changeWidget(pendantId)
            .observeOn(AndroidSchedulers.mainThread())
    }

    val widgetTips: LinkedList<String>
        get() {
            // Returns a fresh LinkedList on each access, empty when nothing is stored or the info
            // has no tips, so callers can drain it without affecting later reads.
            val userWelfareInfoString = MmkvUtils.getString3("mmkv_task_widget_file", "mmkv_task_widget_userwelfareinfo"
            )
            if (userWelfareInfoString?.isNotEmpty() == true) {
                val userWelfareInfo = Gson().fromJson(userWelfareInfoString, UserWelfareInfo::class.java)
                if (userWelfareInfo.widgetTips?.isNotEmpty() == true) {
                    return LinkedList(userWelfareInfo.widgetTips)
                }
            }
            return LinkedList()
        }

    companion object
}
