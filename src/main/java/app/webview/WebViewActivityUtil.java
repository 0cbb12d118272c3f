/*
 * Builds the Intents that open the app's in-app web view screens, plus a few helpers that open a
 * URL directly. Most builders fetch a URL template from EnvConfig by PageType, fill it with
 * String.format, set the title, toolbar, share and analytics options on a WebViewData.Builder, and
 * pass the result to createWebIntent. createWebIntent stores the data under the "web_data" extra
 * and targets WebViewActivity. buildX5Intent, buildYingMiIntent and buildHowMaiReportIntent use
 * the same extra key and flag, the first two with other activity classes. openUrlWithPermission
 * picks between the X5 web view and the system browser from a local MMKV flag, a remote switch and
 * a runtime permission result. The class keeps no state of its own; login, token and authorization
 * values are read from UserHelper and AuthorizeExpiry each time a builder runs.
 */
package app.webview;

import android.annotation.TargetApi;
import android.os.Build;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.nortevio.logutil.Logger;
import com.lorneza.data.Stock;
import com.soltetec.newstar.module.quote.detail.hs.HsFinancialFragment;
import com.soltetec.newstar.module.webview.WebViewActivity;
import com.soltetec.newstar.module.webview.data.IWebData;
import com.soltetec.newstar.module.webview.data.OtherDataType;
import com.soltetec.newstar.module.webview.data.RightAction;
import com.soltetec.newstar.module.webview.data.Share;
import com.soltetec.newstar.module.webview.data.WebDataType;
import com.soltetec.newstar.module.webview.data.WebViewData;
import com.soltetec.newstar.module.webview.data.WebViewDataStock;
import com.soltetec.newstar.module.webview.x5.WebViewX5Activity;
import com.soltetec.newstar.module.webview.yingmi.WebViewYingMiActivity;
import com.soltetec.newstar.provider.permission.PermissionRequester;
import com.sina.ggt.domain.config.PageType;
import com.sina.ggt.httpprovider.data.RecommendAuthor;
import com.sina.ggt.httpprovider.data.RecommendInfo;
import com.sina.ggt.httpprovider.data.optional.ResearchReportListResult;
import com.sina.ggt.httpprovider.data.optional.lannoTro.LannoTroReponseListBean;
import com.sina.ggt.httpprovider.data.quote.HkUsQuoteNews;
import com.sina.ggt.httpprovider.data.quote.HsFinancialResult;
import com.sina.ggt.httpprovider.data.report.ResearchReportNuggetInfo;
import com.sina.ggt.sensorsdata.SensorsDataConstant;
import com.xiaomi.R;

import app.util2.DeviceInfo2;
import app.util2.RemoteConfig;
import config.EnvConfig;
import app.util.DensityUtils;
import financial.FinancialParams;
import permission.PermissionHelper;
import app.stock.format.StockFormatter;
import recommend.RecommendType;
import subscriber.ApiSubscriber;
import app.user.UserHelper;
import app.util.AuthorizeExpiry;
import app.util.MmkvUtils;
import app.util.StatusBarUtils;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class WebViewActivityUtil {

    /**
     * 通过url打开普通的webview
     *
     * @param context 上下文
     * @param url     网页链接
     * @return Intent
     */
    public static Intent buildPlainUrlIntent(Context context, String url) {
        // Only the load type and the URL are set, so the title, share and toolbar options stay at
        // the builder's defaults and the URL is used exactly as given.
        WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url)
                .build();
        return createWebIntent(context, webViewData);
    }


    /**
     * 通过url打开普通的webview，并打印url
     *
     * @param context 上下文
     * @param url     网页链接
     * @return Intent
     */
    public static Intent buildUrlIntent(Context context, String url) {
        WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url)
                .build();
        // The debug log of the final URL is the only difference from buildPlainUrlIntent; the
        // WebViewData built here is identical.
        Logger.debugWithTag("----WebViewActivityUtil", "----WebViewActivityUtil url:" + url);
        return createWebIntent(context, webViewData);
    }

    /**
     * 通过url和标题打开普通的webview，并打印url
     *
     * @param context 上下文
     * @param url     网页链接
     * @param title   标题
     * @return Intent
     */
    public static Intent buildTitleUrlIntent(Context context, String url, String title) {
        WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url)
                .title(title)
                .build();
        Logger.debugWithTag("----WebViewActivityUtil", "----WebViewActivityUtil url:" + url);
        return createWebIntent(context, webViewData);
    }

    /**
     * 通过url打开普通的webview，不会拼接url后面的参数
     *
     * @param context 上下文
     * @param url     网页链接
     * @return Intent
     */
    public static Intent buildUnsplicedUrlIntent(Context context, String url) {
        WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url)
                .setNeedSpliceParams(false)
                .build();
        return createWebIntent(context, webViewData);
    }




    /**
     * Shared tail of most builders. The "web_data" key is the contract with the target activity,
     * so it has to match what the activity reads and what buildX5Intent, buildYingMiIntent and
     * buildHowMaiReportIntent write.
     */
    public static Intent createWebIntent(Context context, IWebData webData) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // This putExtra overload only compiles because IWebData is Parcelable or Serializable; any
        // new IWebData implementation must keep that so it can travel in the Intent.
        intent.putExtra("web_data", webData);
        // setFlags replaces any flags already on the Intent rather than adding to them.
        // FLAG_ACTIVITY_NEW_TASK lets callers start the Intent from a non-Activity Context, such
        // as the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }


    public static Intent buildRecoArticleDetailIntent(Context context, String mAppName, final String articleId, String articleUrl,
                                                      int favorState, int dividend,
                                                      String columnId, int isArticle, RecommendInfo curNewsInfo,
                                                      String source, String uid) {
        // The entrance channel comes from the info's fromNative field and falls back to an empty
        // string when no info is given. It is written into the article URL and also decides
        // isHxgVip.
        String entrance = curNewsInfo != null ? curNewsInfo.fromNative : "";
        // isHxgVip drives the builder's isArticle flag. The isArticle int parameter is used only
        // as a URL argument, so the two can disagree.
        boolean isHxgVip = RecommendType.HXG_VIP.getValue().equals(entrance);
        // The URL is built once and reused three ways: as the page to load, as the share link and
        // as the "url" entry of the analytics map.
        final String url = buildRecoArticleUrl(articleId, articleUrl, favorState, dividend,
                columnId, isArticle, uid, entrance, source);
        HashMap<String, String> data = new HashMap<>();
        // The try only guards the reads from curNewsInfo. If anything inside throws, the exception
        // is logged and the map keeps whatever entries were put before the failure, and the Intent
        // is still built.
        try {
            // Author, news id, title and type are copied only when both the info and source are
            // present. With info present but source null, the map ends up with only tag,
            // column_id, source (null) and url, and has no news_id.
            if (curNewsInfo != null && source != null) {
                RecommendAuthor author = curNewsInfo.author;
                if(author != null){
                    data.put("publisher_id", author.id);
                    // The name is read through curNewsInfo.author, the same object already
                    // null-checked as author.
                    data.put("publisher_name", curNewsInfo.author.name);
                }
                data.put("news_id", curNewsInfo.newsId);
                data.put("title", curNewsInfo.title);
                data.put("type", curNewsInfo.sensorType);
            }
        } catch (Exception e) {
            Logger.debugWithThrowable("buildRecoArticleDetailIntent", e);
        }
        // With no info object, the article id stands in as news_id. With no info, no tag entry is
        // written either, because the next block needs the info's isTop().
        if (curNewsInfo == null) {
            data.put("news_id", articleId);
        }
        if (curNewsInfo != null) {
            if (!curNewsInfo.isTop()) {
                data.put("tag", "putong");
            } else {
                data.put("tag", "zhiding");
            }
        }
        // These three are written in every case. HashMap accepts null values, so a null columnId
        // or source is stored as a null entry rather than skipped.
        data.put("column_id", columnId);
        data.put("source", source);
        data.put("url", url);
        // The page is loaded without reload, with theming, and with the more icon. The collect
        // entry shows only when favorState is not 1, so 1 hides it and 0 or 2 shows it. The share
        // title and text are both the app name passed in.
        WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url)
                .title(mAppName)
                .showMoreIcon(true)//显示收藏和分享按钮
                .showCollect(favorState != 1)
                .isArticle(isHxgVip)
                .setNewsId(articleId)
                .share(new Share(mAppName, mAppName, url))
                .viewArticleSensorsData(data)
                .canReload(false)
                .hasTheme(true)
                .build();
        return createWebIntent(context, webViewData);
    }

    /**
     * Builds the same analytics map as buildRecoArticleDetailIntent, but loads the welfare-center
     * URL. The page gets a text-resize right action instead of the more icon, so there is no
     * collect, share or news id. favorState and isArticle reach only the URL here.
     */
    public static Intent buildRecoWelfareArticleIntent(Context context, String mAppName, final String articleId, String articleUrl,
                                                      int favorState, int dividend,
                                                      String columnId, int isArticle, RecommendInfo curNewsInfo,
                                                      String source, String uid) {
        String entrance = curNewsInfo != null ? curNewsInfo.fromNative : "";
        // The welfare URL builder takes the same arguments as buildRecoArticleUrl. It differs only
        // in the template it fills and one extra trailing constant argument.
        final String url = buildRecoWelfareArticleUrl(articleId, articleUrl, favorState, dividend,
                columnId, isArticle, uid, entrance, source);
        HashMap<String, String> data = new HashMap<>();
        try {
            if (curNewsInfo != null && source != null) {
                RecommendAuthor author = curNewsInfo.author;
                if(author != null){
                    data.put("publisher_id", author.id);
                    data.put("publisher_name", curNewsInfo.author.name);
                }

                data.put("news_id", curNewsInfo.newsId);
                data.put("title", curNewsInfo.title);
                data.put("type", curNewsInfo.sensorType);

            }
        } catch (Exception e) {
            Logger.debugWithThrowable("buildRecoArticleDetailIntent", e);
        }
        if (curNewsInfo == null) {
            data.put("news_id", articleId);
        }
        if (curNewsInfo != null) {
            if (!curNewsInfo.isTop()) {
                data.put("tag", "putong");
            } else {
                data.put("tag", "zhiding");
            }
        }
        data.put("column_id", columnId);
        data.put("source", source);
        data.put("url", url);
        // No share object is set, unlike the regular article builder. The right action is the
        // text-resize control.
        WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url)
                .title(mAppName)
                .rightAction(RightAction.TEXT_RESIZE.getValue())
                .viewArticleSensorsData(data)
                .canReload(false)
                .hasTheme(true)
                .build();
        return createWebIntent(context, webViewData);
    }

    /**
     * 生成福利中心文章详情H5Url
     *
     * @param articleId   文章id
     * @param articleUrl  文章Url，
     * @param favorState  文章状态，是否收藏
     * @param dividend    金额分成
     * @param columnId    专栏id
     * @param isArticle   是否是文章
     * @param uid         切换的账号id
     * @param entrance    渠道
     * @param source      来源id
     * @return 文章详情H5Url
     */
    public static String buildRecoWelfareArticleUrl(final String articleId, String articleUrl,
                                              int favorState, int dividend,
                                              String columnId, int isArticle, String uid, String entrance, String source) {
        // A null article URL is turned into an empty string first, because String.format writes
        // null as the text "null" into the query.
        articleUrl = articleUrl == null ? "" : articleUrl;
        // getUser() is called only after isLogin() returns true, so a logged-out caller gets user
        // type 0 instead of a dereference of the user object.
        int userType = UserHelper.getInstance().isLogin() ? UserHelper.getInstance().getUser().userType : 0;
        // The current time from DeviceInfo2 is a long and is formatted into the URL, so the page
        // receives a fresh value on every build.
        long time = DeviceInfo2.getCurrentTime();
        // The audit switch is 1 while authorization has not expired and 0 once it has.
        int auditSwitch = AuthorizeExpiry.isAuthorizeExpired() ? 0 : 1;
        // The result is the ARTICLE_URL base followed by the formatted welfare template. The
        // template receives 14 positional arguments, ending in the constant 1. If it holds more
        // specifiers than that, String.format throws MissingFormatArgumentException; extra
        // arguments beyond its specifiers are ignored.
        return EnvConfig.getUrl(PageType.ARTICLE_URL) + String.format(EnvConfig.getUrl(PageType.RECOMMEND_ARTICLE_WELFARE_CENTER), articleId, "com.nortevio.silver",
                articleUrl, time, favorState, userType, dividend, columnId, isArticle, uid, entrance, source, auditSwitch, 1);
    }


    /**
     * 生成文章详情H5Url
     *
     * @param articleId   文章id
     * @param articleUrl  文章Url，
     * @param favorState  文章状态，是否收藏
     * @param dividend    金额分成
     * @param columnId    专栏id
     * @param isArticle   是否是文章
     * @param uid         切换的账号id
     * @param entrance    渠道
     * @param source      来源id
     * @return 文章详情H5Url
     */
    public static String buildRecoArticleUrl(final String articleId, String articleUrl,
                                              int favorState, int dividend,
                                              String columnId, int isArticle, String uid, String entrance, String source) {
        // Same null handling, user type, time and audit switch as the welfare variant, so the two
        // URLs differ only by template and argument count.
        articleUrl = articleUrl == null ? "" : articleUrl;
        int userType = UserHelper.getInstance().isLogin() ? UserHelper.getInstance().getUser().userType : 0;
        long time = DeviceInfo2.getCurrentTime();
        int auditSwitch = AuthorizeExpiry.isAuthorizeExpired() ? 0 : 1;
        // Uses the RECOMMEND_ARTICLE template with 13 arguments, ending at auditSwitch. There is
        // no trailing constant here.
        return EnvConfig.getUrl(PageType.ARTICLE_URL) + String.format(EnvConfig.getUrl(PageType.RECOMMEND_ARTICLE), articleId, "com.nortevio.silver",
                articleUrl, time, favorState, userType, dividend, columnId, isArticle, uid, entrance, source, auditSwitch);
    }

    public static Intent buildResearchReportIntent(Context context, RecommendInfo info, String url) {
        // info must not be null, because newsId is read here, outside the try. The incoming url
        // fills the first placeholder, the news id the second and the third (name) is left empty.
        url = String.format(EnvConfig.getUrl(PageType.RESEARCH_REPORT), url, info.newsId, "");
        // The map is filled inside a try because info.author is dereferenced without a check. If
        // author is null, the first put throws, the exception is logged, and the map stays
        // completely empty, without even news_id or url.
        HashMap<String, String> data = new HashMap<>();
        try {
            data.put("publisher_id", info.author.id);
            data.put("news_id", info.newsId);
            data.put("title", info.title);
            data.put("publisher_name", info.author.name);
            data.put("type", "yanbao");
            data.put("source", "tuoshuiyanbao");
            data.put("url", url);
        } catch (Exception e) {
            Logger.debugWithThrowable("buildResearchReportIntent", e);
        }
        // The title is fixed and the right action is text resize. The share title is the app_name
        // string plus a fixed suffix, and the share text is the report title, so info.title is
        // read again outside the try.
        WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url)
                .title("研报")
                .canReload(false)
                .hasTheme(true)
                .rightAction(RightAction.TEXT_RESIZE.getValue())
                .viewArticleSensorsData(data)
                .share(new Share(context.getString(R.string.app_name) + "研报", info.title, url))
                .build();

        return createWebIntent(context, webViewData);
    }
    public static Intent buildResearchReportListIntent(Context context, ResearchReportListResult data, Stock data1) {
        // The sensor map below stores the same id string.
        String url = buildResearchReportUrl(data.id, data1);

        // String.valueOf on a null id yields the text "null". The same null would already appear
        // as "null" in the formatted URL, so the map and the URL stay consistent.
        HashMap<String, String> sensorData = new HashMap<>();
        sensorData.put("news_id", String.valueOf(data.id));
        sensorData.put("url", url);
        sensorData.put("title", data.title);
        sensorData.put("type", "yanbao");
        sensorData.put("source", "stockpage_yanbao");
        // Delegates so that list entries and other callers with a ready URL share one web-view
        // configuration.
        return buildResearchReportWebIntent(context, data.title, url, sensorData);
    }

    /**
     * data1 is used as the share text, not as the page title, which is fixed. Unlike
     * buildResearchReportIntent, this shows the more icon with collect hidden and sets no right
     * action.
     */
    @NotNull
    public static Intent buildResearchReportWebIntent(Context context, String data1, String url, HashMap<String, String> sensorData) {
        WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url)
                .title("研报")
                .canReload(false)
                .hasTheme(true)
                .showMoreIcon(true)
                .showCollect(false)
                .viewArticleSensorsData(sensorData)
                .share(new Share(context.getString(R.string.app_name) + "研报", data1, url))
                .build();
        return createWebIntent(context, webViewData);
    }
    public static Intent buildNuggetResearchReportIntent(Context context, ResearchReportNuggetInfo info, String newsId, Stock stock) {
        // The news id goes in the first placeholder, the second is left empty and the third (name)
        // takes the stock's name, as in buildResearchReportUrl.
        String url = String.format(EnvConfig.getUrl(PageType.RESEARCH_REPORT), newsId, "", stock != null ? stock.name : "");
        // Here a null info is tolerated. The analytics map is filled only when info is present, so
        // otherwise an empty map is passed on and the share text falls back to an empty string.
        HashMap<String, String> data = new HashMap<>();
        try {
            if (info != null) {
                data.put("news_id", newsId);
                data.put("title", info.title);
                data.put("type", "yanbao");
                data.put("source", "yanbaojuejin");
                data.put("url", url);
            }
        } catch (Exception e) {
            Logger.debugWithThrowable("buildResearchReportIntent", e);
        }
        // Same page options as buildResearchReportIntent: fixed title, no reload, theming and text
        // resize. Only the analytics source value and the URL argument order differ.
        WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url)
                .title("研报")
                .canReload(false)
                .hasTheme(true)
                .rightAction(RightAction.TEXT_RESIZE.getValue())
                .viewArticleSensorsData(data)
                .share(new Share(context.getString(R.string.app_name) + "研报", info != null ? info.title : "", url))
                .build();

        return createWebIntent(context, webViewData);
    }

    /**
     * 生成研报H5URL
     * @param id 研报id
     * @param data1 股票
     * @return 研报H5URL
     */
    public static String buildResearchReportUrl(String id, Stock data1) {
        // data1 is dereferenced for its name, so a null stock throws NullPointerException here.
        // Callers such as buildResearchReportListIntent must pass a stock.
        return String.format(EnvConfig.getUrl(PageType.RESEARCH_REPORT), id, "", data1.name);
    }

    public static Intent buildSelectedBrokerageIntent(Context context, String uid, String token, String product, String channel) {
        // The token goes into the first placeholder and uid into the second, the reverse of the
        // parameter order. product and channel fill the last two.
        String url = String.format(EnvConfig.getUrl(PageType.SELECTED_BROKERAGE), token, uid, product, channel);
        WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url)
                .build();

        return createWebIntent(context, webViewData);
    }

    public static Intent buildSignInIntent(Context context) {
        // Despite the variable name, this is the user token from getToken(); it fills the first
        // placeholder, with the fixed source "mine" in the second.
        String uid = UserHelper.getInstance().getToken();
        String source = "mine";
        String url = String.format(EnvConfig.getUrl(PageType.FL_SIGN_IN), uid, source);
        // This map is HashMap<String, Object> and goes to withSensorsData. The article builders
        // use a String-valued map with viewArticleSensorsData, which is a separate channel.
        HashMap<String, Object> data = new HashMap<>();
        data.put("source", "mine_sign_in");
        // The right action is SIGN_RULE. buildSignInRuleIntent builds the page that rule entry
        // opens.
        WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url)
                .title("签到")
                .rightAction(RightAction.SIGN_RULE.getValue())
                .withSensorsData(data)
                .build();
        return createWebIntent(context, webViewData);
    }

    public static Intent buildSignInRuleIntent(Context context) {
        // The configured URL is used as-is, with no formatting.
        String url = EnvConfig.getUrl(PageType.FL_SIGN_IN_RULE);
        WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url)
                .title("签到规则")
                .build();
        return createWebIntent(context, webViewData);
    }

    public static Intent buildGameTradeRulesIntent(Context context, String title) {
        // String.format is called with no arguments. Any "%%" in the template becomes "%", and a
        // real specifier in the template would throw MissingFormatArgumentException.
        String url = String.format(EnvConfig.getUrl(PageType.GAME_A_TRADE_RULES));

        // The title comes from the caller, and the right action is the text-size setting rather
        // than text resize.
        WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url)
                .title(title)
                .canReload(false)
                .hasTheme(true)
                .rightAction(RightAction.TEXT_SIZE_SETTING.getValue())
                .build();
        return createWebIntent(context, webViewData);
    }

    public static Intent buildSimulateRuleIntent(Context context, String title) {
        // The running app's version string from DeviceInfo2 fills the template's single
        // placeholder.
        String version = DeviceInfo2.getAppVersion(context);
        String url = String.format(EnvConfig.getUrl(PageType.TD_ACTIVITY_SIMULATE_RULE), version);

        WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url)
                .title(title)
                .canReload(false)
                .hasTheme(true)
                .rightAction(RightAction.TEXT_SIZE_SETTING.getValue())
                .build();
        return createWebIntent(context, webViewData);
    }

    public static Intent buildSpecialTopicIntent(Context context, String articleId, String shareTitle, String shareText, String source, String backgroundColor) {
        String uid = UserHelper.getInstance().getToken();
        int auditSwitch = AuthorizeExpiry.isAuthorizeExpired() ? 0 : 1;
        // The status bar height and the title bar dimension are both in pixels, so they are summed
        // before one conversion. For example, 72 px plus 144 px gives 216 px, and that total is
        // converted to dp and sent as a string.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(context);
        int titleHeight = context.getResources().getDimensionPixelSize(com.hyphenate.im.R.dimen.title_bar_height);
        int height = statusBarHeight + titleHeight;
        // The loaded URL passes 0 in the fourth slot together with the background color and the
        // header height.
        String url = String.format(EnvConfig.getUrl(PageType.SPECIAL_TOPIC), articleId, uid, source,
                0, backgroundColor, auditSwitch, "" + DensityUtils.pxToDp(height));
         // The share link is built from the same template but with 1 in the fourth slot and empty
         // color and height. So a shared link differs from the loaded page only in those three
         // values.
         WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url)
                .setImmersionStatus(true)
                .rightAction(RightAction.SPECIAL_TOPIC_SHARE.getValue())
                .share(new Share(shareTitle, shareText, String.format(EnvConfig.getUrl(PageType.SPECIAL_TOPIC),
                        articleId, uid, source, 1, "", auditSwitch, "")))
                .title("专题")
                .build();
        return createWebIntent(context, webViewData);
    }

    public static Intent buildStockHistoryIntent(Context context) {
        // getUser() is dereferenced with no isLogin() check, unlike the article URL builders, so
        // the user object must exist when this is called.
        String uid = UserHelper.getInstance().getUser().token;
        String url = String.format(EnvConfig.getUrl(PageType.FL_STOCK_HISTORY), uid);
        WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url)
                .title("历史股单")
                .build();
        return createWebIntent(context, webViewData);
    }

    public static Intent buildStockListIntent(Context context) {
        // Same token lookup as buildStockHistoryIntent, filling the list template's single
        // placeholder.
        String uid = UserHelper.getInstance().getUser().token;
        String url = String.format(EnvConfig.getUrl(PageType.FL_STOCK_LIST), uid);
        WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url)
                .title("我的股单")
                .build();
        return createWebIntent(context, webViewData);
    }

    public static Intent buildIntelligentLookIntent(Context context, String url, String title, String from) {
        // The caller's from value is stored under "tag" and is the only analytics entry.
        HashMap<String, String> data = new HashMap<>();
        data.put("tag", from);
        // The Share is created with empty title and text through its two-argument constructor,
        // together with the INTELLIGENT_LOOK right action.
        WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url)
                .title(title)
                .share(new Share("", ""))
                .viewArticleSensorsData(data)
                .rightAction(RightAction.INTELLIGENT_LOOK.getValue())
                .build();
        return createWebIntent(context, webViewData);
    }

    public static Intent buildStockPageInfoIntent(Context context, String stockId) {
        // The stock id goes into the first placeholder and the package name string into the
        // second.
        String url = String.format(EnvConfig.getUrl(PageType.FL_STOCK_PAGE_INFO), stockId, "com.nortevio.silver");
        WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url)
                .title("股单详情")
                .build();
        return createWebIntent(context, webViewData);
    }

    public static Intent buildDjShareSummitIntent(Context context) {
        // Delegates to buildPlainUrlIntent, so this page opens with no title or extra options.
        String url = EnvConfig.getUrl(PageType.DJ_SHARE_SUMMIT);
        return buildPlainUrlIntent(context, url);
    }

    public static Intent buildBonusIntent(Context context) {
        String url = EnvConfig.getUrl(PageType.TD_ACTIVITY_BONUS);
        WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url)
                .title("我的奖金")
                .build();
        return createWebIntent(context, webViewData);
    }

    public static Intent buildGameGoldRulesIntent(Context context) {
        String url = EnvConfig.getUrl(PageType.GAME_GOLD);
        WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url)
                .title("交易规则")
                .build();
        return createWebIntent(context, webViewData);
    }

    public static Intent buildLotteryIntent(Context context) {
        // No title is set; canShowH5Title(true) is the only option enabled on this page.
        String url = EnvConfig.getUrl(PageType.TD_ACTIVITY_LOTTERY);
        WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url)
                .canShowH5Title(true)
                .build();
        return createWebIntent(context, webViewData);
    }

    public static Intent buildFinanceDetailIntent(Context mContext, Stock mStock, String category) {
        HashMap<String, Object> sensorData = new HashMap<>();
        sensorData.put(SensorsDataConstant.KEY_PAGE_TITLE, "个股TAB-财务详情h5(A股)");
        // mStock must be non-null; its market, code, name and the category fill the four
        // placeholders in that order.
        String url = String.format(EnvConfig.getUrl(PageType.QUOTE_FINANCE_DETAIL), mStock.getMarket(), mStock.getCode(), mStock.name, category);
        // The title is looked up from the category through HsFinancialFragment. The subtitle is
        // the name plus the upper-cased market code, so a code "sh600000" shows as "SH600000".
        WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url)
                .title(HsFinancialFragment.getTitleForType(category))
                .subTitle(mStock.name + " " + mStock.getMarketCode().toUpperCase())
                .rightAction(RightAction.TEXT_RESIZE.getValue())
                .withSensorsData(sensorData)
                .canReload(false)
                .hasTheme(true)
                .build();
        return createWebIntent(mContext, webViewData);
    }

    public static Intent buildFinanceCourseDetailIntent(Context context, Stock stock, FinancialParams params) {
        final HashMap<String, Object> sensorData = new HashMap<>();
        sensorData.put(SensorsDataConstant.KEY_PAGE_TITLE, "个股TAB-财务季度详情h5(A股)");
        final HsFinancialResult.HsFinancialInfo.FinancialItemInfo itemInfo = params.itemInfo;
        // Without item info there is nothing to format, so an empty Intent is returned. It has no
        // component and no web_data extra.
        if(itemInfo == null) return  new Intent();
        // Seven placeholders are filled: market, code, name, table type, and the item's source,
        // field and precision.
        String url = String.format(EnvConfig.getUrl(PageType.QUOTE_FINANCE_COURSE_DETAIL), stock.getMarket(), stock.getCode(),
                stock.name, params.tableType, itemInfo.source, itemInfo.field, itemInfo.precision);
        WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url)
                .title(HsFinancialFragment.getTitleForType(params.tableType))
                .subTitle(stock.name + " " + stock.getMarketCode().toUpperCase())
                .withSensorsData(sensorData)
                .canReload(false)
                .hasTheme(true)
                .build();
        return createWebIntent(context, webViewData);
    }

    public static Intent buildNewsDetailIntent(Context context, HkUsQuoteNews news, Stock mStock) {
        HashMap<String, Object> sensorData = new HashMap<>();
        // The page title for analytics depends on isHsExchange(): one label for A-share stocks and
        // another for every other exchange.
        sensorData.put(SensorsDataConstant.KEY_PAGE_TITLE,
                mStock.isHsExchange()? "个股TAB-新闻详情h5(A股)" : "个股TAB-新闻详情h5(港美股)");
        // The shared helper fills news_id, title, type and source. The URL is added after it is
        // built, because the helper does not know it.
        HashMap<String, String> data = buildArticleSensorsMap(news, "stockpage_news", "zixun");

        String market = mStock.market;
        // Only SH/SZ stocks, as judged by StockFormatter, have their market lower-cased, for
        // example "SH" to "sh". Other markets keep their case, so market must be non-null whenever
        // that check passes.
        if(StockFormatter.isShOrSz(mStock)){
            market = market.toLowerCase();
        }
        // Six placeholders: article URL, news id, stock name, adjusted market, exchange and code.
        String url = String.format(EnvConfig.getUrl(PageType.QUOTE_NEWS), news.getUrl(), news.getNews_id(),
                mStock.name, market, mStock.exchange, mStock.getCode());
        data.put("url", url);
        // The news id is set both on the builder and in the analytics map. Collect is hidden while
        // the more icon is shown.
        WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url)
                .title(mStock.name + "-资讯")
                .showMoreIcon(true)
                .showCollect(false)
                .setNewsId(news.getNews_id())
                .withSensorsData(sensorData)
                .canReload(false)
                .hasTheme(true)
                .viewArticleSensorsData(data)
                .share(new Share(context.getString(R.string.app_name) + "资讯", news.getTitle(), url))
                .build();

        return createWebIntent(context, webViewData);
    }


    /**
     * Returns a fresh mutable map so callers can add further keys, such as "url", without
     * affecting other callers.
     */
    @NotNull
    public static HashMap<String, String> buildArticleSensorsMap(HkUsQuoteNews news, String source, String type) {
        HashMap<String, String> data = new HashMap<>();
        String eventId = news.getEventId();
        // TextUtils.isEmpty treats null and "" alike, so the event id stands in whenever the news
        // id is missing. A news id of "" with event id "E1" gives news_id "E1".
        data.put("news_id", TextUtils.isEmpty(news.getNews_id()) ? eventId : news.getNews_id());
        data.put("title", news.getTitle());
        data.put("type", type);
        data.put("source", source);
        return data;
    }

    public static Intent buildRankingIntent(Context context, int contestId) {
        // The int contest id is the only format argument, so the template's specifier must accept
        // an integer, such as %s or %d.
        String url = String.format(EnvConfig.getUrl(PageType.TD_ACTIVITY_RANKING), contestId);
        WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url)
                .title("排行榜")
                .build();
        return createWebIntent(context, webViewData);
    }

    public static Intent buildAnnouncementDetailIntent(Context context, HkUsQuoteNews report, Stock mStock) {
        HashMap<String, Object> sensorData = new HashMap<>();
        sensorData.put(SensorsDataConstant.KEY_PAGE_TITLE,
                mStock.isHsExchange()? "个股TAB-公告详情h5(A股)" : "个股TAB-公告详情h5(港美股)");
        HashMap<String, String> data = buildArticleSensorsMap(report, "stockpage_gonggao", "gonggao");
        // The second placeholder is left empty here. The stock market is passed unchanged, unlike
        // buildNewsDetailIntent, and the event id, name and date fill the last three slots.
        String url = String.format(EnvConfig.getUrl(PageType.QUOTE_REPORT), report.getUrl(), "", mStock.name,
                mStock.market, mStock.getCode(), report.getEventId(), report.getEventName(), report.getEventDate());
        data.put("url", url);

        WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url)
                .title(mStock.name + "-公告")
                .withSensorsData(sensorData)
                .canReload(false)
                .hasTheme(true)
                .showMoreIcon(true)
                .showCollect(false)
                .viewArticleSensorsData(data)
                .share(new Share(context.getString(R.string.app_name) + "公告", report.getTitle(), url))
                .build();

        return createWebIntent(context, webViewData);
    }

    public static Intent buildQuataLiaDescIntent(Context context) {
        // The title is explicitly an empty string rather than being left unset.
        String url = EnvConfig.getUrl(PageType.AI_RADAR_DESC);
        WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url)
                .title("")
                .build();
        return createWebIntent(context, webViewData);

    }

    public static Intent buildTdRuleIntent(Context context) {
        String url = EnvConfig.getUrl(PageType.TD_ACTIVITY_RULE);
        WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url)
                .title("规则介绍")
                .build();
        return createWebIntent(context, webViewData);

    }

    public static Intent buildAboutUsIntent(Context context) {
        // This title uses the string resource from the com.nortevio.silver R class, while other
        // builders use the xiaomi R import.
        String title = context.getString(com.nortevio.silver.R.string.setting_about_us);
        HashMap<String, Object> sensorData = new HashMap<>();
        sensorData.put(SensorsDataConstant.KEY_PAGE_TITLE, "关于我们h5");
        // As in buildGameTradeRulesIntent, formatting with no arguments only rewrites "%%" escapes
        // and would throw on a real specifier.
        String url = String.format(EnvConfig.getUrl(PageType.OTHER_ABOUT_US));
        WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url)
                .title(title)
                .withSensorsData(sensorData)
                .canReload(false)
                .hasTheme(true)
                .build();
        return createWebIntent(context, webViewData);
    }

    public static Intent buildHotTopicIntent(Context mContext, String newsId, String title) {
        HashMap<String, Object> sensorData = new HashMap<>();
        sensorData.put(SensorsDataConstant.KEY_PAGE_TITLE, "主题详情—相关新闻H5");
        // The news id is the template's only argument. The share text is empty, and the share
        // title is the app name plus a fixed suffix.
        String url = String.format(EnvConfig.getUrl(PageType.NEWS_HOT_TOPIC), newsId);
        WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url)
                .title(title)
                .withSensorsData(sensorData)
                .canReload(false)
                .hasTheme(true)
                .rightAction(RightAction.TEXT_RESIZE.getValue())
                .share(new Share(mContext.getString(R.string.app_name) + "资讯", "", url))
                .build();
        return createWebIntent(mContext, webViewData);
    }

    public static Intent buildInternalFileIntent(Context context, String url) {
        // The caller's URL is loaded unchanged under a fixed title, with no reload and with
        // theming.
        WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url)
                .title("内部文件")
                .canReload(false)
                .hasTheme(true)
                .build();
        return createWebIntent(context, webViewData);
    }

    public static Intent buildTouristHomeIntent(Context context) {
        String url = EnvConfig.getUrl(PageType.WEB_TOURIST_HOME);
        // The toolbar is hidden, so no title is set.
        WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url)
                .setHideToolbar(true)
                .build();
        return createWebIntent(context, webViewData);
    }

    public static IWebData buildAssetWebData(String htmlFileName) {
        String url = "file:///android_asset/" + htmlFileName;
        return  new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url)
                .hasLoadAssert(true)
                .build();
    }

    public static Intent buildHkUsArticleIntent(Context context, String title, String newsId,
                                                String articleUrl, String imageUrl, HashMap<String, String> data) {
        HashMap<String, Object> sensorData = new HashMap<>();
        sensorData.put(SensorsDataConstant.KEY_PAGE_TITLE, "头条tab-港美股文章详情页");
        // The template receives article URL, image URL and title. The caller's map is passed to
        // viewArticleSensorsData unchanged, and no "url" entry is added to it here.
        String url = String.format(EnvConfig.getUrl(PageType.RECOMMEND_US_HK_ARTICLE), articleUrl, imageUrl, title);
        WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url)
                .title(title)
                .showMoreIcon(true)
                .showCollect(false)
                .setNewsId(newsId)
                .share(new Share(title, title, url))
                .withSensorsData(sensorData)
                .canReload(false)
                .hasTheme(true)
                .viewArticleSensorsData(data)
                .build();
        return createWebIntent(context, webViewData);
    }

    public static Intent buildPrivacyPromptIntent(Context context, String uid) {
        // The package name string, the uid and the fixed mode "detail" fill the three
        // placeholders; nothing besides the URL is configured.
        String url = String.format(EnvConfig.getUrl(PageType.PRIVACY_PROMPT), "com.nortevio.silver", uid, "detail");
        WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url)
                .build();
        return createWebIntent(context, webViewData);
    }

    public static Intent buildLannoTroIntent(Context context, LannoTroReponseListBean response, Stock data1, HashMap<String, String> data) {
        HashMap<String, Object> sensorData = new HashMap<>();
        sensorData.put(SensorsDataConstant.KEY_PAGE_TITLE,
                data1.isHsExchange()? "个股TAB-新闻详情h5(A股)" : "个股TAB-新闻详情h5(港美股)");

        // Same template and argument order as buildNewsDetailIntent, but the market is not
        // lower-cased and the caller's analytics map is used as given.
        String url = String.format(EnvConfig.getUrl(PageType.QUOTE_NEWS), response.url, response.news_id,
                data1.name, data1.market, data1.exchange, data1.getCode());

        WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url)
                .title(data1.name + "-资讯")
                .withSensorsData(sensorData)
                .canReload(false)
                .hasTheme(true)
                .viewArticleSensorsData(data)
                .showMoreIcon(true)
                .showCollect(false)
                .share(new Share(context.getString(R.string.app_name) + "资讯", response.title, url))
                .build();
        return createWebIntent(context, webViewData);
    }

    public static Intent buildOptionalAnnouncementIntent(Context context, LannoTroReponseListBean response, Stock data1, HashMap<String, String> data) {
        HashMap<String, Object> sensorData = new HashMap<>();
        sensorData.put(SensorsDataConstant.KEY_PAGE_TITLE,
                data1.isHsExchange()? "个股TAB-公告详情h5(A股)" : "个股TAB-公告详情h5(港美股)");
        // Same template as buildAnnouncementDetailIntent, but the response's pdf_link fills the
        // second placeholder instead of an empty string.
        String url = String.format(EnvConfig.getUrl(PageType.QUOTE_REPORT), response.url, response.pdf_link, data1.name,
                data1.market, data1.getCode(), response.eventId, response.eventName, response.eventDate);
        WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url)
                .title(data1.name + "-公告")
                .withSensorsData(sensorData)
                .canReload(false)
                .hasTheme(true)
                .showMoreIcon(true)
                .showCollect(false)
                .viewArticleSensorsData(data)
                .share(new Share(context.getString(R.string.app_name) + "公告", response.title, url))
                .build();
        return createWebIntent(context, webViewData);
    }

    public static Intent buildWithdrawListIntent(Context context) {
        String url = EnvConfig.getUrl(PageType.DJ_WITHDRAW_LIST);
        WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url)
                .title("提现记录")
                .build();
        return createWebIntent(context, webViewData);
    }

    public static Intent buildFansGuideIntent(Context context) {
        String url = EnvConfig.getUrl(PageType.FANS_GUIDE);
        WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url)
                .title("粉丝值玩法规则")
                .build();
        return createWebIntent(context, webViewData);
    }

    public static Intent buildQuotaDescriptionIntent(Context context) {
        String url = EnvConfig.getUrl(PageType.QUOTA_DESCRIPTION);
        WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url)
                .title("")
                .build();
        return createWebIntent(context, webViewData);
    }

    public static Intent buildX5Intent(Context context, IWebData webData) {
        // Mirrors createWebIntent, with the same extra key and flag, but targets
        // WebViewX5Activity; openUrlWithPermission starts it after permissions are granted.
        Intent intent = new Intent(context, WebViewX5Activity.class);
        intent.putExtra("web_data", webData);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * 精选股详情-大家热议
     */
    public static Intent buildWelmeVanExplainIntent(Context mContext, String title, String url) {
        // Here url is not a full address; it is a value slotted into the SELECT_STOCK_HOT_EXPLAIN
        // template.
        String realUrl = String.format(EnvConfig.getUrl(PageType.SELECT_STOCK_HOT_EXPLAIN), url);
        WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, realUrl)
                .title(title)
                .build();
        return createWebIntent(mContext, webViewData);

    }

    public static Intent buildYingMiUrlIntent(Context context, String url, String title) {
        WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url)
                .title(title)
                .build();
        // Logs the URL the same way buildUrlIntent does, then routes to the YingMi activity
        // instead of createWebIntent.
        Logger.debugWithTag("----WebViewActivityUtil", "----WebViewActivityUtil url:" + url);

        return buildYingMiIntent(context, webViewData);

    }

    /**
     * 盈米H5页面-Intent
     */
    public static Intent buildYingMiIntent(Context mContext, IWebData webData) {
        // Same extra key and flag as createWebIntent, targeting WebViewYingMiActivity.
        Intent intent = new Intent(mContext, WebViewYingMiActivity.class);
        intent.putExtra("web_data", webData);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * 好买内容-Intent
     */
    public static Intent buildHowbuyFundIntent(Context mContext, String url){

        // An empty analytics map is still attached.
        HashMap<String, Object> sensorData = new HashMap<>();

        // The url parameter is really a fund code placed into a fixed external address, not an
        // EnvConfig template, so the environment configuration does not change this link.
        String realUrl = String.format("https://m.howbuy.com/newwapfund/#/fundFiles/index?fundCode=%s&coopId=YOUR_COOP_ID&corpId=YOUR_CORP_ID&useReplacePage=1", url);

        // setIsLoadHowMai(true) is set unconditionally here, whereas buildHowbuyIntent derives it
        // from the link.
        WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, realUrl)
                .withSensorsData(sensorData)
                .canReload(false)
                .hasTheme(true)
                .setIsLoadHowMai(true)
                .build();
        return createWebIntent(mContext, webViewData);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static void openUrlWithPermission(final Context context, final String url) {
        // The X5 switch is read from MMKV with default false, so until it is stored as true, links
        // go to the system browser.
        boolean isOpenX5WebView = MmkvUtils.getBooleanOrDefault("com.nortevio.silve", "MMKV_TENCENT_X5_CORE", false);
        boolean isClosePureWebWhiteList = RemoteConfig.isClosePureWebWhiteList(context);
        // The remote switch is checked first and wins. When it is on, the browser opens whatever
        // the local X5 flag says.
        if (isClosePureWebWhiteList) {
            openExternalUrl(context, url);
            return;
        }
        if (!isOpenX5WebView) {
            openExternalUrl(context, url);
            return;
        }
        // Four runtime permissions are requested together before the X5 page opens: audio, camera
        // and both storage permissions.
        final String[] permissions = {
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE
        };
        // The result arrives asynchronously through onNext. Nothing is started until then, and the
        // method itself returns right away.
        PermissionHelper.with(context).request(permissions).subscribe(new ApiSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean granted) {
                // On denial, follow-up is handled only when the context is an Activity; with any
                // other context a denial does nothing.
                if (!granted) {
                    if (context instanceof Activity) {
                        PermissionRequester requester = new PermissionRequester((Activity) context);
                        requester.setPermissions(permissions, true, false);

                        // hasAllPermission is computed from the audio and camera entries of the
                        // array, and the result is passed to the requester.
                        boolean hasAllPermission = context.checkSelfPermission(permissions[0]) == PackageManager.PERMISSION_GRANTED && context.checkSelfPermission(permissions[1]) == PackageManager.PERMISSION_GRANTED;
                        requester.handleResult(hasAllPermission);
                    }
                } else {
                    // On grant, the URL is opened in the X5 activity with parameter splicing
                    // turned off, so it loads exactly as given.
                    WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url).setNeedSpliceParams(false)
                            .build();
                    context.startActivity(WebViewActivityUtil.buildX5Intent(context, webViewData));
                }
            }
        });
    }

    /**
     * 外部浏览器-Intent---打开外部浏览器 "打开链接"前添加调用系统浏览器的方法即可。
     *
     * @param context 上下文
     * @param url     网页链接
     */
    public static void openExternalUrl(Context context, String url) {
        Intent intent = new Intent();
        // A plain ACTION_VIEW Intent lets the system pick a handler for the URI; if none exists,
        // startActivity throws ActivityNotFoundException.
        intent.setAction("android.intent.action.VIEW");//调用系统浏览器
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        // Unlike createWebIntent, no FLAG_ACTIVITY_NEW_TASK is set, so the Context passed in is
        // expected to be an Activity.
        context.startActivity(intent);
    }

    public static Intent buildHowMaiReportIntent(Context mContext, String url){
        WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url)
                .setHowMaiReport(true)
                .build();
        // Builds the same Intent that createWebIntent would, written out inline: WebViewActivity,
        // the "web_data" key and FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("web_data", webViewData);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static Intent buildHowbuyIntent(Context context, String linkUrl) {
        boolean isHowBuyUrl = false;
        // A null link leaves the flag false. The null URL is still handed to the builder.
        if (linkUrl != null) {
            // The test is a case-sensitive substring match anywhere in the link, so matches in the
            // path or query also count.
            isHowBuyUrl = linkUrl.contains("howbuy");
        }

        WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, linkUrl)
                .setIsLoadHowMai(isHowBuyUrl)
                .build();
        return createWebIntent(context, webViewData);
    }

    public static Intent buildHsFinancialReportIntent(Context context, String title, String period, Stock mStock) {
        HashMap<String, Object> otherData = new HashMap<>();
        // The stock is wrapped in WebViewDataStock and passed under the OPTIONAL_STOCK key of the
        // other-data map, which pairs with the OPTIONAL_STOCK_SETTING right action below.
        WebViewDataStock dataStock = new WebViewDataStock(mStock);
        otherData.put(OtherDataType.OPTIONAL_STOCK.getValue(), dataStock);

        // The fourth argument joins name, symbol and period. For example, name "Acme", symbol
        // "000001" and period "Q3" give "Acme(000001)Q3", which is also the share title.
        String url = String.format(EnvConfig.getUrl(PageType.HS_FINANCIAL_REPORT), mStock.symbol, mStock.market, mStock.name,
                mStock.name + "(" + mStock.symbol + ")" + period);
        WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url)
                .title(title)
                .canReload(false)
                .hasTheme(true)
                .rightAction(RightAction.OPTIONAL_STOCK_SETTING.getValue())
                .withOtherData(otherData)
                .share(new Share(mStock.name + "(" + mStock.symbol + ")" + period, "一图读财报", url))
                .build();
        return createWebIntent(context, webViewData);
    }

    public static void openSpreadSwitch(Context context, String title) {
        // The user's md5Phone is read with no login check, so a user object must exist.
        String md5Phone = UserHelper.getInstance().getUser().md5Phone;
        String url = String.format(EnvConfig.getUrl(PageType.SPREAD_SWITCH), title, md5Phone);
        // Starts the page immediately instead of returning an Intent; it goes through
        // buildUrlIntent, so the URL is also logged.
        context.startActivity(buildUrlIntent(context, url));
    }



    public static Intent buildIntegralDetailIntent(Context context) {
        String uid = UserHelper.getInstance().getUser().token;
        // The token fills the template's single placeholder. The INTEGRAL_RULE right action leads
        // to the page that buildIntegralRuleIntent builds.
        String url = String.format(EnvConfig.getUrl(PageType.FL_INTEGRAL_DETAIL), uid);
        WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url)
                .title("积分明细")
                .rightAction(RightAction.INTEGRAL_RULE.getValue())
                .build();
        return createWebIntent(context, webViewData);
    }

    /**
     * 判断url地址是否属于券商开户H5页
     */
    public static boolean isOpenAccountUrl(String url){
        // True only when the URL is non-empty and contains both fixed substrings. The check is
        // case-sensitive and order-independent, and null or "" returns false before contains is
        // called.
        return !TextUtils.isEmpty(url) && url.contains("guosen.com") && url.contains("openaccount");
    }

    public static Intent buildIntegralRuleIntent(Context context) {
        String url = EnvConfig.getUrl(PageType.FL_INTEGRAL_RULE);
        WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url)
                .title("规则")
                .build();
        return createWebIntent(context, webViewData);
    }

    public static Intent buildAiExamineIntent(Context context, String symbol, String market, String from) {
        String uid = UserHelper.getInstance().getToken();
        HashMap<String, Object> sensorData = new HashMap<>();
        sensorData.put(SensorsDataConstant.KEY_PAGE_TITLE, "AI诊股");
        // Symbol, market, the user token and the package name string fill the four placeholders.
        String url = String.format(EnvConfig.getUrl(PageType.AI_EXAMINE_RESULT), symbol, market, uid, "com.nortevio.silver");
        WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url)
                .withSensorsData(sensorData)
                .title("AI诊股")
                .hasTheme(true)
                .build();
        return createWebIntent(context, webViewData);
    }

    public static Intent buildRightActionIntent(Context context, String title, String url, String action) {
        // The right action string is passed through unchanged from the caller, so it must be one
        // of the values the web view recognizes.
        WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url)
                .title(title)
                .canReload(false)
                .hasTheme(true)
                .rightAction(action)
                .build();
        return createWebIntent(context, webViewData);
    }

    public static Intent buildKlineSettingIntent(Context mContext) {
        HashMap<String, Object> sensorData = new HashMap<>();
        // The configured URL is loaded as-is, with an empty analytics map and no title.
        String url = EnvConfig.getUrl(PageType.KLINE_SETTING_DESCRIPTION_PAGE);
        WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url)
                .withSensorsData(sensorData)
                .canReload(false)
                .hasTheme(true)
                .build();
        return createWebIntent(mContext, webViewData);
    }

    public static Intent buildMyPriceIntent(Context context) {
        // Uses the same fixed title as buildBonusIntent but loads the DJ_MY_PRICE URL.
        String url = EnvConfig.getUrl(PageType.DJ_MY_PRICE);
        WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url)
                .title("我的奖金")
                .build();
        return createWebIntent(context, webViewData);
    }

    /**
     * 在线咨询H5
     */
    public static Intent buildOnlineChatIntent(Context context) {
        // The configured URL is loaded unformatted under a fixed title.
        String url = EnvConfig.getUrl(PageType.ONLINE_CHAT);
        WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, url)
                .title("在线咨询")
                .build();
        return createWebIntent(context, webViewData);
    }



}
