/*
 * Retrofit interface whose single call fetches a quotation token as an RxJava Observable.
 */
package network2;

import com.lorneza.data.ResultAuth;

import rx.Observable;
import retrofit2.http.GET;

public interface AuthApi {
    @GET("rjhy-market-info/api/1/quotation/token")
    Observable<ResultAuth> getToken();

}
