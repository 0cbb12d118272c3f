package api;

/**
 * The HTTP back ends the quote/trade API clients talk to. A test host signs its requests
 * (HttpProvider's SignInterceptor); the others carry the app headers.
 */
public enum ApiHost {
    HQ_FDZQ("https://hq-fdzq.example/"),
    FDZQ_QUOTE("https://fdzq-quote.example/"),
    FDZQ_STOCK("https://fdzq-stock.example/"),
    FQ("https://fq.example/"),
    JQ("https://jq.example/"),
    RJHY_BASE("https://rjhy-base.example/"),
    RJHY_STOCK("https://rjhy-stock.example/");

    public final String baseUrl;
    public final boolean test;

    ApiHost(String baseUrl) {
        this(baseUrl, false);
    }

    ApiHost(String baseUrl, boolean test) {
        this.baseUrl = baseUrl;
        this.test = test;
    }
}
