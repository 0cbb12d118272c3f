package com.soltetec.newstar.base.routerService;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lorneza.data.Stock;
import com.opensource.svgaplayer.SVGAImageView;
import com.sina.ggt.httpprovider.data.BannerData;
import com.sina.ggt.httpprovider.data.RecommendInfo;
import com.sina.ggt.httpprovider.data.User;

import java.util.List;

/**
 * What the library modules need from the app (registered with ARouter under
 * "/appModule/service/appService"): its screens, sharing, the current user and app identity.
 */
public interface AppRouterService extends IProvider {

    void shareRoom(Activity activity, FragmentManager fragmentManager, String title, String targetUrl, String target, boolean fromStore);

    void requestStorageOrExit(Activity activity);

    void openVideoDetail(Context context, String videoId, String from);

    void openIconContent(Context context, String clickUrl, String channelName, String from);

    void openArticle(Context context, String clickUrl, String channelName, RecommendInfo recommendInfo, String from);

    void openFansGuide(Context context);

    void showWechatOnceMessage(FragmentActivity fragmentActivity);

    boolean isTestMode();

    void openUrl(Context context, String url);

    void openShareSummit(Context context, String source);

    void startPublisher(Context context, String url, String name);

    void startPublisherWithSource(Context context, String url, String source);

    void startPublisherWithNewType(Activity activity, String url1, String tabName, String url2);

    String getChannelId();

    String getPackageName();

    void openBanner(BannerData bannerData, Context context, String source);

    void loadAvatarSvga(Context context, String avatarSvgaUrl, String defaultAvatarPath, SVGAImageView svgaImageView, String localSvgaFileName);

    void release();

    /** The server said the login has expired: the user is logged out and told so. */
    void handleLoginExpired();

    void openImagePreview(Context context, String url);

    void openMain(Context context);

    void openPdf(Context context, String url, String source);

    String getToken();

    String getRoomToken();

    void openMyPrice(Context context, String url);

    void openLoginPage(Activity activity, String source);

    String getCode6();

    String getCode7();

    /** Opens stock search for a chat keyboard; the pick is returned tagged with chatKeyboard. */
    void openChatSearch(Activity activity, String chatKeyboard);

    void openQuotationDetail(Context context, Stock stock, String source, boolean fromFXYJ);

    void openQuotationDetailBySymbol(Context context, String name, String symbol, String source, boolean fromFXYJ);

    boolean isGameChannel(Activity fragmentActivity);

    String getGameChannelTag();

    void launchGame(Context context, String source);

    void openMainChildTab(Context context, int childTabIndex);

    void openMainChildTab310(Context context);

    List<Stock> getStocksByMarket();

    DialogFragment showShortVideoShare(Activity activity, FragmentManager fragmentManager, String title, String targetUrl, String subTitle, String target, boolean fromStore);

    void shareWithImages(Activity activity, FragmentManager fragmentManager, String title, String targetUrl, String subTitle, String target, String fqCode, boolean fromStore);

    void refreshChannels();

    String getLegacyVersion();

    String getFirstOpenTime();

    Boolean isLogin();

    /** Opens stock search, where the user adds a stock to the optional list. */
    void openAddOptionalStock(Activity activity);

    /** The home tab comes to the front and the given screen closes. */
    void backToHome(Activity activity);

    /** Whether the given screen, or one still on the stack, is a live room. */
    boolean isLiveRoomOpen(Activity activity);

    void openHomePage(Context context);

    void openLiveRoom(FragmentActivity activity);

    void openLiveList(Context context, String source);

    void openNews(Context context, String newsId, String columnCode, RecommendInfo recommendInfo, String source);

    void openRecommend(Context context, String recommendId, String source);

    void openAuthorPage(Activity activity, String authorId, String source, String type);

    /**
     * Opens the author's page from a view's context, with no entry type. Only an Activity
     * context can start the page; any other context opens nothing.
     */
    default void openAuthorPage(Context context, String authorId, String source) {
        if (context instanceof Activity) {
            openAuthorPage((Activity) context, authorId, source, "");
        }
    }

    void openMarket(Context context, String source);

    void openChannel(Context context, String source);

    /** The serverId that requests carry. */
    String getServiceId();

    void openWebPage(Context context, String url);

    /** Opens an in-app route (or web link) with a page title and the source to report. */
    void openRoute(Context context, String route, String title, String source);

    /** Opens a link from content (ads, notices): a web page or an in-app route; empty opens nothing. */
    void openLink(Context context, String link);

    String getTradeGameActivityId();

    String getShareRoomId();

    /** Finishes every screen on the activity stack. */
    void finishAll();

    String getAppId();

    User getUser();
}
