/*
 * Builds Rx requests for a single post: its detail from two endpoints, a page of its comments, and
 * a new reply. Each call sends the user's token and delivers results on the Android main thread.
 * The class holds no state of its own apart from the page size constant.
 */
package ixnovik

import app.user.UserHelper
import app.util2.DeviceInfo2
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.fenveren.Replay
import com.sina.ggt.httpprovider.data.fenveren.FenveRenPoint
import com.sina.ggt.httpprovider.data.fenveren.FenveRenPointComment
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import fenveren.BaseFenveRenPresenter

class FenveRenDetailRepository : BaseFenveRenPresenter() {

    /**
     * Takes the same arguments as fetchNewsDetail but calls the activeNewsDetail endpoint instead.
     */
    fun fetchActiveNewsDetail(newsId: String): Observable<Result<FenveRenPoint>> {
        return HttpApiFactory.getFenveRenApi().activeNewsDetail(
            UserHelper.getInstance().getToken(),
            DeviceInfo2.getLegacyVersion().toString(),
            DeviceInfo2.getPackageName(),
            newsId
        ).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取帖子详情
     */
    fun fetchNewsDetail(newsId: String): Observable<Result<FenveRenPoint>> {
        // Sends the token, the legacy version number as a string, the package name and the post
        // id.
        return HttpApiFactory.getFenveRenApi().fenveRenDetail(
            UserHelper.getInstance().getToken(),
            DeviceInfo2.getLegacyVersion().toString(),
            DeviceInfo2.getPackageName(),
            newsId
        ).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取帖子评论
     */
    fun fetchNewsComments(newsId: String, page: Int): Observable<Result<List<FenveRenPointComment>>> {
        // The page number is sent as a string with a fixed page size of 20. Unlike the detail
        // calls, no package name is sent.
        return HttpApiFactory.getFenveRenApi().fenveRenDetailComments(
            UserHelper.getInstance().getToken(),
            DeviceInfo2.getLegacyVersion().toString(),
            newsId,
            page.toString(),
            PAGE_SIZE
        ).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 发表回复
     */
    fun publishNewsComment(
        newsId: String,
        replyId: String?,
        content: String,
        columnCode: String
    ): Observable<Result<Replay>> {
        // replyId may be null and is passed on as is. No version or package name is sent with a
        // reply.
        return HttpApiFactory.getFenveRenApi().publisherComment(
             UserHelper.getInstance().getToken(),
             newsId, replyId,content,columnCode
        ).observeOn(AndroidSchedulers.mainThread())
    }

    companion object {
        /**
         * Kept as a String because the comments call takes it in that form.
         */
        private const val PAGE_SIZE = "20"
    }
}
