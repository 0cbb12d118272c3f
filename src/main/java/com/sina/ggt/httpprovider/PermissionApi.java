/*
 * Posts a PermissionAuthorizeRequestBean as the request body, converted by the registered Retrofit
 * converter, and returns the resulting user permission list wrapped in Result.
 */
package com.sina.ggt.httpprovider;

import com.sina.ggt.httpprovider.data.PermissionAuthorizeRequestBean;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.user.UserPermissionBean;

import java.util.List;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PermissionApi {

    @POST("api/rest/users/permissions/authorizeByMonth")
    Observable<Result<List<UserPermissionBean>>> authorizeByMonth(
            @Body PermissionAuthorizeRequestBean permissionAuthorizeRequestBean);
}
