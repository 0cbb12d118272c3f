package com.sina.ggt.httpprovider;

import java.util.HashMap;

import r50.e_2;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TradeApi {

    @GET("quotes/stock/get_info")
    e_2<HashMap> getSimpleInfoFromFd(
            @Query("symbol") String symbol
    );


}
