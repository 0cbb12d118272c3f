/*
 * Wraps the FenveRen and new quote HTTP APIs in Observables that deliver on the Android main
 * thread. List requests send the user token, the page number as a string and a fixed page size of
 * "20". Vote requests send the legacy app version.
 */
package fenveren

import app.user.UserHelper
import app.util2.DeviceInfo2
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.fenveren.FenveRenPoint
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
class FenveRenRepository : BaseFenveRenPresenter() {
    /**
     * The presenter compares list sizes with 20 to detect the last page, so this page size and
     * that check must change together.
     */
    fun getActivePointList(page : Int,columnCode: String): Observable<Result<List<FenveRenPoint>>> {
        return HttpApiFactory.getFenveRenApi().activePointList(UserHelper.getInstance().token, columnCode, page.toString(), "20").observeOn(AndroidSchedulers.mainThread())
    }

    fun getFenveRenList(symbol: String, market: String, page: Int) = HttpApiFactory.getFenveRenApi().fenveRenList(UserHelper.getInstance().token,
            DeviceInfo2.getLegacyVersion().toString(), DeviceInfo2.getPackageName(), symbol, market, page.toString(), "20").observeOn(AndroidSchedulers.mainThread())

    fun getVoteInfo() = HttpApiFactory.getNewQuoteApi().stockVoteInfo(DeviceInfo2.getLegacyVersion().toString(),"szzs_gshthd").observeOn(AndroidSchedulers.mainThread())

    fun getStockVote(topicId : String, option : Int) = HttpApiFactory.getNewQuoteApi().stockVote(DeviceInfo2.getLegacyVersion().toString(),topicId,option.toString()).observeOn(AndroidSchedulers.mainThread())
}
