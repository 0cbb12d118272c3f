/*
 * Builds request bodies for two kinds of post and sends them through the FenveRen API, observing
 * results on the main thread. Each body carries the user's token, the legacy version string, the
 * package name and the user's type, plus fixed fields and a single tag.
 */
package ixnovik

import app.rx.convert.ObservableConverter
import app.user.UserHelper
import app.util2.DeviceInfo2
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.quote.Post
import com.sina.ggt.httpprovider.data.quote.PostActive
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class FenveRenPostRepository : ObservableConverter() {

    /**
     * Returns Result<Any>, while postFenveRenContent returns Result<String>; the presenter reads
     * both as Result<*>.
     */
    fun postActiveContent(content: String, title: String): Observable<Result<Any>> {
        // The package name is wrapped in an array here, and the tag array holds "hxg.contest".
        return HttpApiFactory.getFenveRenApi().activePost(
            PostActive(
                UserHelper.getInstance().getToken(),
                DeviceInfo2.getLegacyVersion().toString(),
                arrayOf(DeviceInfo2.getPackageName()),
                "0",
                "",
                "",
                UserHelper.getInstance().getUser().userType.toString(),
                "0",
                content,
                title,
                arrayOf(0),
                arrayOf("hxg.contest")
            )
        ).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The Post body is built by position, so its arguments must follow the constructor's order.
     * The code and market come right after the first "0", the package name is a plain string, and
     * the tag array holds "stock.bar".
     */
    fun postFenveRenContent(
        code: String,
        market: String,
        content: String,
        title: String
    ): Observable<Result<String>> {
        return HttpApiFactory.getFenveRenApi().fenveRenPost(
            Post(
                UserHelper.getInstance()
                    .getToken(), DeviceInfo2.getLegacyVersion()
                    .toString(), DeviceInfo2.getPackageName(), "0", code, market, UserHelper
                    .getInstance().getUser()
                    .userType.toString(), "0", content, title, arrayOf(0), arrayOf("stock.bar")
            )
        )
            .observeOn(
                AndroidSchedulers.mainThread()
            )
    }
}
