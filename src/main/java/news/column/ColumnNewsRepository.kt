/*
 * Builds the request for one page of a column's news. Every request asks for 20 items and sends
 * the user's token and the app version code. Results are delivered on the main thread.
 */
package news.column

import android.text.TextUtils
import schedulers.RxSchedulers
import app.rx.convert.ObservableConverter
import app.user.UserHelper
import app.util2.DeviceInfo2
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.ApplicationListInfo
import com.sina.ggt.httpprovider.data.Result
import rx.Observable

class ColumnNewsRepository : ObservableConverter() {

    fun loadColumnNews(columnCode: String, sortTimestamp: String): Observable<Result<List<ApplicationListInfo>>> {
        // An empty cursor sends null in place of the timestamp to get the first page; otherwise
        // the timestamp itself is sent.
        return if (TextUtils.isEmpty(sortTimestamp)) {
            HttpApiFactory.getNewStockApi()
                    .getColumnNewsListInfo(columnCode, UserHelper.getInstance().token, null, 20, DeviceInfo2.getVersionCode().toString())
                    .observeOn(RxSchedulers.mainThread())
        } else {
            HttpApiFactory.getNewStockApi()
                    .getColumnNewsListInfo(columnCode, UserHelper.getInstance().token, sortTimestamp, 20, DeviceInfo2.getVersionCode().toString())
                    .observeOn(RxSchedulers.mainThread())
        }
    }
}
