/*
 * Retrofit calls for a live room's questions: posting a question, reading how many questions are
 * visible, and fetching a user's question list. Every path embeds the caller's channel string
 * through @Path. companyId and roomNo identify the room on every call, and each reply comes
 * wrapped in the shared Result type.
 */
package com.sina.ggt.httpprovider.live;

import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.live.QuestionListItemInfo;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface QuestionApi {
    /**
     * The question text and the user details go in a form-encoded POST body rather than the URL,
     * and the reply payload is read as a plain String.
     */
    @FormUrlEncoded
    @POST("api/v1/script/{channel}/sendscript.json")
    Observable<Result<String>> sendQuestion(@Path("channel") String channel,
                                            @Field("roomNo") String roomNo,
                                            @Field("question") String question,
                                            @Field("companyId") long companyId,
                                            @Field("periodNo") String periodNo,
                                            @Field("platform") String platform,
                                            @Field("userName") String userName);

    /**
     * A read-only count query: the token travels as a URL query parameter, and the count comes
     * back as an Integer inside Result.
     */
    @GET("api/v1/script/{channel}/getAskCount.json")
    Observable<Result<Integer>> getVisableQuestionNum(@Path("channel") String channel,
                                                      @Query("companyId") long companyId,
                                                      @Query("roomNo") String roomNo,
                                                      @Query("token") String token);

    /**
     * Hits the same endpoint as getQuestionsListFirst and differs only by adding scriptId to the
     * query string.
     */
    @GET("api/v1/script/{channel}/userscript.json")
    Observable<Result<List<QuestionListItemInfo>>> getQuestionsList(@Path("channel") String channel,
                                                                    @Query("userName") String username,
                                                                    @Query("companyId") long companyId,
                                                                    @Query("roomNo") String roomNo,
                                                                    @Query("scriptId") long scriptId);

    /**
     * Without scriptId, the query string carries only userName, companyId and roomNo.
     */
    @GET("api/v1/script/{channel}/userscript.json")
    Observable<Result<List<QuestionListItemInfo>>> getQuestionsListFirst(@Path("channel") String channel,
                                                                         @Query("userName") String username,
                                                                         @Query("companyId") long companyId,
                                                                         @Query("roomNo") String roomNo);
}
