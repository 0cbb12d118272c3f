/*
 * Retrofit interface that fetches reinstatement (fq) records for an instrument code and market.
 */
package network2;

import com.lorneza.data.fq.FqInfo;
import com.lorneza.data.result.FqResult;

import java.util.List;

import rx.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface FqApi {
    @GET("reinstatement/post")
    Observable<FqResult<List<FqInfo>>> getFqInfo(@Query("instrucode") String code,
                                                 @Query("market") String market);
}
