/*
 * Hands out Retrofit service proxies for the app's backend interfaces and keeps one lazily built
 * instance per getter in its own static field. On first use a getter asks RetrofitFactory for a
 * Retrofit bound to a fixed ServerType, through either createRetrofit or createRetrofitASync2x,
 * and creates the interface from it; later calls return the cached proxy. init only passes a
 * ParameterGetter on to RetrofitFactory, so calling it before the first getter means every cached
 * proxy is built after that getter is in place. clear() nulls part of the fields and the apiMaps
 * cache, so only those services are rebuilt on their next request. getApi offers a generic lookup
 * keyed by ServerType alone.
 */
package com.sina.ggt.httpprovider;

import com.sina.ggt.domain.config.ServerType;
import com.sina.ggt.httpprovider.integralcenter.IntegralCenterApi;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class HttpApiFactory {

    /**
     * tradeApi and tradeInfoApi both come from the TRADE plain builder but are cached separately.
     * Only tradeApi is reset by clear().
     */
    private static TradeApi tradeApi;
    private static TradeInfoApi tradeInfoApi;
    private static SinaTouZiApi sinaTouZiApi;
    private static XltgStockApi xltgStockApi;
    private static FundApi mFundApi;
    private static NordeBexApi nordeBexApi;
    private static NordeBexApiV2 nordeBexApiV2;
    private static BannerApi bannerApi;
    private static BannerApiV2 bannerApiV2;
    private static IMApi imApi;
    private static PermissionApi permissionApi;
    private static SearchApi mSearchApi;
    /**
     * Read only by getApi. It stays null until the first getApi call, and clear() empties it and
     * sets it back to null.
     */
    private static HashMap<ServerType, Object> apiMaps;
    private static YingMiApi mYingMiApi;
    private static StareMarketApi mStareMarketApi;
    private static RenteNoApi renteNoApi;
    private static IntegralCenterApi integralCenterApi;
    private static QuataLiaSignalApi mQuataLiaSignalApi;
    private static NewVideoApi mNewVideoApi;
    private static NewVideoApiV2 mNewVideoApiV2;
    private static NewQuoteApi mNewQuoteApi;
    private static NewQuoteApiV2 mNewQuoteApiV2;
    private static StockChangeApi mStockChangeAPi;
    private static PlateFundsNewApi mPlateFundsApi;

    private static ShortTermTuyereApi mShortTermApi;
    /**
     * Cache behind getLorroRixApi, so search by that getter's name, not by this field's name. It
     * is not reset by clear().
     */
    private static LorroRixApi mSimulateTradApi;
    private static NewLiveApi mNewLiveServerApiV2;
    private static PromotionApi promotionApi;
    private static HeadLineApi mHeadLineApi;
    private static PatternSelectApi mPatternSelectApi;

    /**
     * ggtUserInfoApi and ggtUserInfoApi2 hold the same interface type, built against GGT_USER_INFO
     * and GATE_WAY respectively. Neither is reset by clear().
     */
    private static GGTUserInfoApi ggtUserInfoApi;
    private static GGTUserInfoApi ggtUserInfoApi2;
    private static NewStockApi newStockApi;
    private static NewStockApiV2 newStockApiV2;
    private static PushApi pushApi;
    private static NewHomeApi newHomeApi;
    private static QuoteListApi quoteListApi;
    private static QuoteListApi2 quoteListApi2;
    private static StockRecognitionApi stockRecognitionApi;
    private static UserSmsApi userSmsApi;
    private static UserActiveApi userActiveApi;
    private static FenveRenApi fenveRenApi;
    private static QuoteListNewApi quoteListApiNew;
    private static QuoteBkNewApi quoteBkNewApi;
    private static QuoteBkNewApi2 quoteBkNewApi2;
    private static QuoteSectorApi quoteSectorApi;

    //龙虎榜
    private static EvviTixApi mEvviTixApi;


    /**
     * Nothing cached here is rebuilt by this call. Proxies created before a later init keep their
     * fields until clear() nulls them, and the ones clear() skips keep them indefinitely.
     */
    public static void init(ParameterGetter parameterGetter) {
        RetrofitFactory.setParameterGetter(parameterGetter);
    }

    /**
     * Only the fields listed here are reset. Others, such as ggtUserInfoApi, ggtUserInfoApi2,
     * pushApi, newHomeApi, bannerApiV2, quoteListApi, mEvviTixApi and the remaining NEW_STOCK
     * services, keep their instances across a clear.
     */
    public static void clear() {
        // Nulling is the whole reset: the getter's null check then builds a new proxy from
        // RetrofitFactory on its next call.
        tradeApi = null;
        nordeBexApi = null;
        bannerApi = null;
        imApi = null;
        permissionApi = null;
        mSearchApi = null;
        mYingMiApi = null;
        mStareMarketApi = null;
        mQuataLiaSignalApi = null;
        mNewVideoApi = null;
        mNewVideoApiV2 = null;
        mNewQuoteApi = null;
        mNewQuoteApiV2 = null;
        mStockChangeAPi = null;
        mFundApi = null;
        nordeBexApiV2 = null;
        mNewLiveServerApiV2 = null;
        stockRecognitionApi = null;
        newStockApiV2 = null;
        // apiMaps is created only inside getApi, so clear() can run before it exists. After it is
        // nulled, the next getApi call starts from a new empty map.
        if (apiMaps != null) {
            apiMaps.clear();
            apiMaps = null;
        }
    }


    /**
     * Returns the object stored under serverType if there is one. Otherwise it returns a service
     * built for apiType from serverType's Retrofit. Because the lookup ignores apiType, a stored
     * entry is returned for any apiType asked with that key.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getApi(ServerType serverType, Class<T> apiType) {
        // The map is created lazily here rather than at class load, which keeps clear() free to
        // null it.
        if (apiMaps == null) {
            apiMaps = new HashMap<>();
        }
        Object object = apiMaps.get(serverType);
        if (object == null) {
            // On a miss this always uses the plain createRetrofit builder, never
            // createRetrofitASync2x, whatever apiType is.
            object = RetrofitFactory.createRetrofit(serverType).create(apiType);
        }
        // The cast is unchecked because of erasure. A stored object of another type passes here
        // and fails with ClassCastException where the caller uses it as T.
        return (T) object;
    }

    /**
     * Because clear() resets tradeApi, a call after clear() returns a different instance from one
     * before it.
     */
    public static final TradeApi getTradeApi() {
        if (tradeApi == null) {
            tradeApi = RetrofitFactory.createRetrofit(ServerType.TRADE).create(TradeApi.class);
        }
        return tradeApi;
    }

    public static TradeInfoApi getTradeInfoApi() {
        if (tradeInfoApi == null) {
            tradeInfoApi = RetrofitFactory.createRetrofit(ServerType.TRADE).create(TradeInfoApi.class);
        }
        return tradeInfoApi;
    }

    /**
     * QUOTE_LIST is shared with getQuoteListApi (plain builder) and getShortTermApi (async
     * builder). Each still keeps its own field and proxy.
     */
    public static SinaTouZiApi getSinaTouZiApi() {
        if (sinaTouZiApi == null) {
            sinaTouZiApi = RetrofitFactory.createRetrofit(ServerType.QUOTE_LIST).create(SinaTouZiApi.class);
        }
        return sinaTouZiApi;
    }

    /**
     * Built from the NEW_STOCK plain builder, like getNewStockApi. It is not reset by clear().
     */
    public static XltgStockApi getXltgStockApi() {
        if (xltgStockApi == null) {
            xltgStockApi = RetrofitFactory.createRetrofit(ServerType.NEW_STOCK).create(XltgStockApi.class);
        }
        return xltgStockApi;
    }

    public static GGTUserInfoApi getGGTUserInfoApi() {
        if (ggtUserInfoApi == null) {
            ggtUserInfoApi = RetrofitFactory.createRetrofit(ServerType.GGT_USER_INFO).create(GGTUserInfoApi.class);
        }
        return ggtUserInfoApi;
    }

    public static GGTUserInfoApi getGGTUserInfoApi2() {
        if (ggtUserInfoApi2 == null) {
            ggtUserInfoApi2 = RetrofitFactory.createRetrofit(ServerType.GATE_WAY).create(GGTUserInfoApi.class);
        }
        return ggtUserInfoApi2;
    }

    public static NewStockApi getNewStockApi() {
        if (newStockApi == null) {
            newStockApi = RetrofitFactory.createRetrofit(ServerType.NEW_STOCK).create(NewStockApi.class);
        }
        return newStockApi;
    }

    public static PushApi getPushApi() {
        if (pushApi == null) {
            pushApi = RetrofitFactory.createRetrofit(ServerType.PUSH).create(PushApi.class);
        }
        return pushApi;
    }


    /**
     * Uses the async builder. newHomeApi survives clear(), so a rebuilt RetrofitFactory setup does
     * not reach it.
     */
    public static NewHomeApi getNewHomeApi() {
        if (newHomeApi == null) {
            newHomeApi = RetrofitFactory.createRetrofitASync2x(ServerType.NEW_HOME).create(NewHomeApi.class);
        }
        return newHomeApi;
    }

    public static QuoteSectorApi getQuoteSectorApi() {
        if (quoteSectorApi == null) {
            quoteSectorApi = RetrofitFactory.createRetrofit(ServerType.RJHY_QUOTE_SECTOR).create(QuoteSectorApi.class);
        }
        return quoteSectorApi;
    }

    public static QuoteListApi getQuoteListApi() {
        if (quoteListApi == null) {
            quoteListApi = RetrofitFactory.createRetrofit(ServerType.QUOTE_LIST).create(QuoteListApi.class);
        }
        return quoteListApi;
    }

    /**
     * Built against HOT_STOCK with the async builder, not against QUOTE_LIST as getQuoteListApi
     * is.
     */
    public static QuoteListApi2 getQuoteListApi2() {
        if (quoteListApi2 == null) {
            quoteListApi2 = RetrofitFactory.createRetrofitASync2x(ServerType.HOT_STOCK).create(QuoteListApi2.class);
        }
        return quoteListApi2;
    }

    /**
     * HQ_BK_NEW backs four getters: this one with the plain builder, and getHQNewApi2,
     * getQuataLiaSignalApi and getStockChangeApi with the async one. Of these four, only the last
     * two are reset by clear().
     */
    public static QuoteBkNewApi getHQNewApi() {
        if (quoteBkNewApi == null) {
            quoteBkNewApi = RetrofitFactory.createRetrofit(ServerType.HQ_BK_NEW).create(QuoteBkNewApi.class);
        }
        return quoteBkNewApi;
    }

    @NotNull
    public static QuoteBkNewApi2 getHQNewApi2() {
        if (quoteBkNewApi2 == null) {
            quoteBkNewApi2 = RetrofitFactory.createRetrofitASync2x(ServerType.HQ_BK_NEW).create(QuoteBkNewApi2.class);
        }
        return quoteBkNewApi2;
    }


    /**
     * Uses HQ_NEW, a different ServerType from the HQ_BK_NEW used by getHQNewApi.
     */
    public static QuoteListNewApi getQuoteListApiNew() {
        if (quoteListApiNew == null) {
            quoteListApiNew = RetrofitFactory.createRetrofit(ServerType.HQ_NEW).create(QuoteListNewApi.class);
        }
        return quoteListApiNew;
    }

    public static UserSmsApi getUserSmsApi() {
        if (userSmsApi == null) {
            userSmsApi = RetrofitFactory.createRetrofit(ServerType.USER_SMS).create(UserSmsApi.class);
        }
        return userSmsApi;
    }


    /**
     * stockRecognitionApi is among the fields reset by clear(), so this getter rebuilds after a
     * clear.
     */
    public static StockRecognitionApi getStockRecognitionApi() {
        if (stockRecognitionApi == null) {
            stockRecognitionApi = RetrofitFactory.createRetrofit(ServerType.STOCK_RECOGNITION).create(StockRecognitionApi.class);
        }
        return stockRecognitionApi;
    }


    public static UserActiveApi getUserActiveApi() {
        if (userActiveApi == null) {
            userActiveApi = RetrofitFactory.createRetrofit(ServerType.USER_ACTIVE).create(UserActiveApi.class);
        }
        return userActiveApi;
    }

    public static NordeBexApi getNordeBexApi() {
        if (nordeBexApi == null) {
            nordeBexApi = RetrofitFactory.createRetrofit(ServerType.GOD_EYE).create(NordeBexApi.class);
        }
        return nordeBexApi;
    }


    /**
     * Same ServerType as getNordeBexApi but a separate instance from the other builder. The two
     * fields are cached and reset independently.
     */
    public static NordeBexApiV2 getNordeBexApiV2() {
        if (nordeBexApiV2 == null) {
            nordeBexApiV2 = RetrofitFactory.createRetrofitASync2x(ServerType.GOD_EYE).create(NordeBexApiV2.class);
        }
        return nordeBexApiV2;
    }


    public static BannerApi getBannerApi() {
        if (bannerApi == null) {
            bannerApi = RetrofitFactory.createRetrofit(ServerType.BANNER).create(BannerApi.class);
        }
        return bannerApi;
    }

    public static BannerApiV2 getBannerApiV2() {
        if (bannerApiV2 == null) {
            bannerApiV2 = RetrofitFactory.createRetrofitASync2x(ServerType.BANNER).create(BannerApiV2.class);
        }
        return bannerApiV2;
    }


    public static IMApi getIMApi() {
        if (imApi == null) {
            imApi = RetrofitFactory.createRetrofit(ServerType.RJHY_IM).create(IMApi.class);
        }
        return imApi;
    }

    public static PermissionApi getPermissionApi() {
        if (permissionApi == null) {
            permissionApi = RetrofitFactory.createRetrofit(ServerType.PERMISSION).create(PermissionApi.class);
        }
        return permissionApi;
    }

    @NotNull
    public static SearchApi getSearchApi() {
        if (mSearchApi == null) {
            mSearchApi = RetrofitFactory.createRetrofit(ServerType.SEARCH).create(SearchApi.class);
        }
        return mSearchApi;
    }

    /**
     * YingMiApi, StareMarketApi, RenteNoApi, IntegralCenterApi, LorroRixApi, NewStockApiV2,
     * HeadLineApi and PatternSelectApi all use the NEW_STOCK async builder. Only NewStockApi uses
     * the plain builder.
     */
    @NotNull
    public static YingMiApi getYingMiApi() {
        if (mYingMiApi == null) {
            mYingMiApi = RetrofitFactory.createRetrofitASync2x(ServerType.NEW_STOCK).create(YingMiApi.class);
        }
        return mYingMiApi;
    }

    @NotNull
    public static StareMarketApi getStareMarketApi() {
        if (mStareMarketApi == null) {
            mStareMarketApi = RetrofitFactory.createRetrofitASync2x(ServerType.NEW_STOCK).create(StareMarketApi.class);
        }
        return mStareMarketApi;
    }

    /**
     * renteNoApi and integralCenterApi come from the same NEW_STOCK async builder as getYingMiApi
     * and getStareMarketApi, but unlike those two they are not reset by clear().
     */
    public static RenteNoApi getRenteNoApi() {
        if (renteNoApi == null) {
            renteNoApi = RetrofitFactory.createRetrofitASync2x(ServerType.NEW_STOCK).create(RenteNoApi.class);
        }
        return renteNoApi;
    }

    public static IntegralCenterApi getIntegralCenterApi() {
        if (integralCenterApi == null) {
            integralCenterApi = RetrofitFactory.createRetrofitASync2x(ServerType.NEW_STOCK).create(IntegralCenterApi.class);
        }
        return integralCenterApi;
    }

    @NotNull
    public static QuataLiaSignalApi getQuataLiaSignalApi() {
        if (mQuataLiaSignalApi == null) {
            mQuataLiaSignalApi = RetrofitFactory.createRetrofitASync2x(ServerType.HQ_BK_NEW).create(QuataLiaSignalApi.class);
        }
        return mQuataLiaSignalApi;
    }

    /**
     * getNewVideoApi and getNewVideoApiV2 use the two builders on NEW_VIDEO, and both are reset by
     * clear().
     */
    @NotNull
    public static NewVideoApi getNewVideoApi() {
        if (mNewVideoApi == null) {
            mNewVideoApi = RetrofitFactory.createRetrofit(ServerType.NEW_VIDEO).create(NewVideoApi.class);
        }
        return mNewVideoApi;
    }

    @NotNull
    public static NewVideoApiV2 getNewVideoApiV2() {
        if (mNewVideoApiV2 == null) {
            mNewVideoApiV2 = RetrofitFactory.createRetrofitASync2x(ServerType.NEW_VIDEO).create(NewVideoApiV2.class);
        }
        return mNewVideoApiV2;
    }

    @NotNull
    public static NewQuoteApi getNewQuoteApi() {
        if (mNewQuoteApi == null) {
            mNewQuoteApi = RetrofitFactory.createRetrofit(ServerType.NEW_QUOTE).create(NewQuoteApi.class);
        }
        return mNewQuoteApi;
    }

    @NotNull
    public static NewQuoteApiV2 getNewQuoteApiV2() {
        if (mNewQuoteApiV2 == null) {
            mNewQuoteApiV2 = RetrofitFactory.createRetrofitASync2x(ServerType.NEW_QUOTE).create(NewQuoteApiV2.class);
        }
        return mNewQuoteApiV2;
    }

    @NotNull
    public static StockChangeApi getStockChangeApi() {
        if (mStockChangeAPi == null) {
            mStockChangeAPi = RetrofitFactory.createRetrofitASync2x(ServerType.HQ_BK_NEW).create(StockChangeApi.class);
        }
        return mStockChangeAPi;
    }

    /**
     * Uses the RJHY_QUOTE_SECTOR async builder, while getQuoteSectorApi uses the plain one on the
     * same ServerType. Neither is reset by clear().
     */
    public static PlateFundsNewApi getPlateFundsApi() {
        if (mPlateFundsApi == null) {
            mPlateFundsApi = RetrofitFactory.createRetrofitASync2x(ServerType.RJHY_QUOTE_SECTOR).create(PlateFundsNewApi.class);
        }
        return mPlateFundsApi;
    }

    public static ShortTermTuyereApi getShortTermApi() {
        if (mShortTermApi == null) {
            mShortTermApi = RetrofitFactory.createRetrofitASync2x(ServerType.QUOTE_LIST).create(ShortTermTuyereApi.class);
        }
        return mShortTermApi;
    }

    @NotNull
    public static LorroRixApi getLorroRixApi() {
        if (mSimulateTradApi == null) {
            mSimulateTradApi = RetrofitFactory.createRetrofitASync2x(ServerType.NEW_STOCK).create(LorroRixApi.class);
        }
        return mSimulateTradApi;
    }

    /**
     * Returns a NewLiveApi built on NEW_LIVE_SERVER, not on NEW_LIVE, despite the V2 in the
     * getter's name. It is reset by clear().
     */
    public static NewLiveApi getNewLiveServerApiV2() {
        if (mNewLiveServerApiV2 == null) {
            mNewLiveServerApiV2 = RetrofitFactory.createRetrofitASync2x(ServerType.NEW_LIVE_SERVER).create(NewLiveApi.class);
        }
        return mNewLiveServerApiV2;
    }

    /**
     * newStockApiV2 is reset by clear() while newStockApi is not, so after a clear the two may
     * come from RetrofitFactory setups made at different times.
     */
    public static NewStockApiV2 getNewStockApiV2() {
        if (newStockApiV2 == null) {
            newStockApiV2 = RetrofitFactory.createRetrofitASync2x(ServerType.NEW_STOCK).create(NewStockApiV2.class);
        }
        return newStockApiV2;
    }

    @NotNull
    public static HeadLineApi getHeadLineApi() {
        if (mHeadLineApi == null) {
            mHeadLineApi = RetrofitFactory.createRetrofitASync2x(ServerType.NEW_STOCK).create(HeadLineApi.class);
        }
        return mHeadLineApi;
    }

    @NotNull
    public static PatternSelectApi getPatternSelectApi() {
        if (mPatternSelectApi == null) {
            mPatternSelectApi = RetrofitFactory.createRetrofitASync2x(ServerType.NEW_STOCK).create(PatternSelectApi.class);
        }
        return mPatternSelectApi;
    }

    public static PromotionApi getPromotionApi() {
        if (promotionApi == null) {
            promotionApi = RetrofitFactory.createRetrofit(ServerType.PROMOTION).create(PromotionApi.class);
        }
        return promotionApi;
    }


    /**
     * Built on STOCK_BAR with the plain builder. It is kept across clear().
     */
    public static FenveRenApi getFenveRenApi() {
        if (fenveRenApi == null) {
            fenveRenApi = RetrofitFactory.createRetrofit(ServerType.STOCK_BAR).create(FenveRenApi.class);
        }
        return fenveRenApi;
    }

    /**
     * The FUND async proxy is reset by clear().
     */
    public static FundApi getFundApi() {
        if (mFundApi == null) {
            mFundApi = RetrofitFactory.createRetrofitASync2x(ServerType.FUND).create(FundApi.class);
        }
        return mFundApi;
    }

    /**
     * DRAGON_TIGER is used only by this getter in this class.
     */
    public static EvviTixApi getEvviTixApi() {
        if (mEvviTixApi == null) {
            mEvviTixApi = RetrofitFactory.createRetrofitASync2x(ServerType.DRAGON_TIGER).create(EvviTixApi.class);
        }
        return mEvviTixApi;
    }


}
