/*
 * Declares the Retrofit endpoints for groups of watched stocks: fetch all groups, push a JSON
 * string to sync them, delete stocks, and add one stock to groups. Each call carries token and
 * serverId and returns an RxJava Observable, so the request is sent only when something
 * subscribes.
 */
package stock.api;

import app.contract.model.BaseResponse;
import app.optional2.OptionalGroup;

import rx.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

public interface OptionalStockApi {

    /**
     * Both values travel in the query string, and the response data is the full list of groups.
     */
    @GET("api/1/group/all")
    Observable<BaseResponse<List<OptionalGroup>>> fetchAllOptionalList(@Query("token") String token, @Query("serverId") String serverId);

    @FormUrlEncoded
    @POST("api/1/group/sync")
    Observable<BaseResponse> syncOptionalData(@Field("token") String token, @Field("json") String jsonContent, @Field("serverId") String serverId);

    /**
     * 删除自选股
     */
    @FormUrlEncoded
    @POST("api/1/stock/delete")
    Observable<BaseResponse> deleteOptionalStock(@Field("groupName") String groupName, @Field("deleteType") String deleteType, @Field("serverId") String serverId, @Field("stockList") String stocks, @Field("token") String token);

    /**
     * groupNames is a single form field, so the caller must join several groups into one string.
     */
    @FormUrlEncoded
    @POST("api/1/stock/add")
    Observable<BaseResponse> addStock(@Field("groupNames") String groupNameStr,
                                      @Field("securityMarket") String securityMarket,
                                      @Field("securityNo") String securityNo,
                                      @Field("securityName") String securityName,
                                      @Field("serverId") String serverId,
                                      @Field("token") String token);

}
