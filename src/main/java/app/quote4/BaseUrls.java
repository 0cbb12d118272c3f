/*
 * Maps an API label, either a service class's simple name or a fixed string, to a base URL for
 * production or test use and passes the chosen URL through LocalServer.http.
 */
package app.quote4;

import com.sina.ggt.domain.config.LocalServer;

import java.util.HashMap;
import java.util.Map;

public class BaseUrls {

    public static Map<String, String> productionUrls = new HashMap<String, String>() {
        {
            put(StockQuoteService.class.getSimpleName(), "https://quotes.platform-a.example");
            put("LoadMoreAdapter", "https://api.platform-a.example/");
            put("GoQuoteApi", "https://api.platform-a.example/go-gmg-quote-server/");
            put("FundProductPagerAdapter", "https://proxy.platform-b.example/sina-proxy/");
            put("AbnormalPlatePresenter", "https://api.platform-a.example/node-stock-finance-service/");
        }
    };
    public static Map<String, String> testUrls = new HashMap<String, String>() {
        {
            put(StockQuoteService.class.getSimpleName(), "https://staging.platform-c.example/");
            put("LoadMoreAdapter", "https://staging.platform-c.example/");
            put("GoQuoteApi", "https://api.platform-a.example/go-gmg-quote-server/");
            put("FundProductPagerAdapter", "http://dev-proxy.platform-d.example/sina-proxy/");
            put("AbnormalPlatePresenter", "https://staging.platform-c.example/node-stock-finance-service/");
        }
    };


    public static String getBaseUrl(boolean useTestEnv, String api) {
       // Both maps hold the same five labels. A label missing from the chosen map yields null,
       // which is passed on to LocalServer.http.
       return LocalServer.http(useTestEnv ? testUrls.get(api) :
                productionUrls.get(api));
    }

}
