/*
 * Fetches a teacher's course list as short-video entries through the user-info API, passing a
 * fixed platform tag, the teacher id and the current user's md5Phone value.
 */
package publisher2

import app.base.mvvm.BaseRepository
import app.user.UserHelper
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.headline.ShortVideoInfo
import rx.Observable

class CourseListRepository : BaseRepository() {

    fun fetchCourseList(teacherId: String): Observable<Result<List<ShortVideoInfo>>> {
        return HttpApiFactory.getGGTUserInfoApi2().fetCourseList(
            "android",
            teacherId,
            UserHelper.getInstance().user.md5Phone
        )
    }
}
