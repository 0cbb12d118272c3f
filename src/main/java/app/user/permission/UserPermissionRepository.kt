/*
 * Fetches the current user's permission list over HTTP and stores successful results in the
 * UserPermissionManager singleton. Callers subscribe to the fetch observable themselves, then pass
 * the emitted result to onPermissionResult.
 */
package app.user.permission

import rx.Observable
import app.rx.convert.ObservableConverter
import app.user.UserHelper
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.user.UserPermissionBean

/**
 * 用户权限仓库
 */
open class UserPermissionRepository : ObservableConverter() {

    fun fetchUserPermissions(): Observable<Result<List<UserPermissionBean>>> {
        // The request carries the token read at call time, so a logged-out user sends whatever
        // token UserHelper currently holds.
        return HttpApiFactory
            .getNewStockApi()
            .fetchUserPermission(UserHelper.getInstance().token, "0,1,2,3")
    }

    fun onPermissionResult(t: Result<List<UserPermissionBean>>) {
        // A failed result is ignored, so previously saved permissions stay in place.
        if (t.isNewSuccess()) {
            UserPermissionManager.getInstance().savePermissions(t.data)
        }
    }

}
