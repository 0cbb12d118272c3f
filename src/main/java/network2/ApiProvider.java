/*
 * Lazily creates and caches Retrofit service proxies, one per API interface, each bound to its own
 * ApiHost base URL through HttpProvider.createRetrofit. Every getter builds its proxy on first use
 * and stores it in a static field, so later calls reuse it. reset sets all seven fields to null,
 * so the next getter call rebuilds that service from a fresh Retrofit instance. Callers should use
 * the getters, since the public fields may be null.
 */
package network2;

import com.lorneza.httpprovider.HttpProvider;

import api.ApiHost;

public class ApiProvider {

    public static StockInfoApi stockInfoApi;
    public static StockDetailApi stockDetailApi;
    public static EducationApi educationApi;
    public static QuoteApi quoteApi;
    public static KlineApi klineApi;
    public static AuthApi authApi;
    public static FqApi fqApi;



    public static void reset() {
        stockInfoApi = null;
        stockDetailApi = null;
        quoteApi = null;
        educationApi = null;
        klineApi = null;
        authApi = null;
        fqApi = null;
    }

    public static KlineApi getKlineApi() {
        if (klineApi == null) {
            // The proxy is built only while the field is null; after reset the next call rebuilds
            // it.
            klineApi = HttpProvider.createRetrofit(ApiHost.HQ_FDZQ).create(KlineApi.class);
        }
        return klineApi;
    }

    public static StockInfoApi getStockInfoApi() {
        if (stockInfoApi == null) {
            stockInfoApi = HttpProvider.createRetrofit(ApiHost.FDZQ_QUOTE).create(StockInfoApi.class);
        }
        return stockInfoApi;
    }

    public static StockDetailApi getStockDetailApi(){
        if (stockDetailApi == null) {
            stockDetailApi = HttpProvider.createRetrofit(ApiHost.FDZQ_STOCK).create(StockDetailApi.class);
        }
        return stockDetailApi;
    }

    public static FqApi getFqApi() {
        if (fqApi == null) {
            fqApi = HttpProvider.createRetrofit(ApiHost.FQ).create(FqApi.class);
        }
        return fqApi;
    }

    public static AuthApi getAuthApi() {
        if (authApi == null) {
            authApi = HttpProvider.createRetrofit(ApiHost.JQ).create(AuthApi.class);
        }
        return authApi;
    }

    public static EducationApi getEducationApi() {
        if (educationApi == null) {
            educationApi = HttpProvider.createRetrofit(ApiHost.RJHY_BASE).
                    create(EducationApi.class);
        }
        return educationApi;
    }

    public static QuoteApi getQuoteApi() {
        if (quoteApi == null) {
            quoteApi = HttpProvider.createRetrofit(ApiHost.RJHY_STOCK).create(QuoteApi.class);
        }
        return quoteApi;
    }



}
