/*
 * Declares one Retrofit GET for account verification status, emitted as a Result of
 * AccountInfoList.
 */
package com.sina.ggt.httpprovider;

import com.sina.ggt.httpprovider.data.AccountInfoList;
import com.sina.ggt.httpprovider.data.Result;

import retrofit2.http.GET;

import rx.Observable;

public interface GGTUserTradeInfoApi {

    //获取账户校验信息
    @GET("V1/getAccountStatus")
    Observable<Result<AccountInfoList>> getAccountStatus();
}
