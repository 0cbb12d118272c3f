/*
 * Retrofit interface for today's and historical education-index data, each returned as an RxJava
 * Observable of a list wrapped in a result type. Both calls send limitOne, limitTwo and stockCode
 * as query parameters.
 */
package network2;

import com.lorneza.data.index.ambition.IndexAmbtionHttpBean;
import com.lorneza.data.index.ambition.IndexAmbtionHttpResult;

import java.util.List;

import rx.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface EducationApi {

    //获取今日教育指数
    @GET("rjhy-edu/api/1/education/android/ntype/today")
    Observable<IndexAmbtionHttpResult<List<IndexAmbtionHttpBean>>>
    getTodayEducation(@Query("limitOne")Integer limitOne,
                      @Query("limitTwo")Integer limitTwo,
                      @Query("stockCode")String stockCode);
    //获取历史教育指数
    @GET("rjhy-edu/api/1/education/android/ntype/history")
    Observable<IndexAmbtionHttpResult<List<IndexAmbtionHttpBean>>>
    getEducationHistory(@Query("limitOne")Integer limitOne,
                        @Query("limitTwo")Integer limitTwo,
                        @Query("stockCode")String stockCode,
                        @Query("startDate")long startDate,
                        @Query("endDate")long endDate);
}
