/*
 * Implements AppRouterService as an ARouter service, so other modules can open app screens, share
 * content and read user and device values through that interface. Most methods build an Intent or
 * forward to a screen's launcher. UserHelper supplies the token and user; DeviceInfo2,
 * RemoteConfig and EventCodesKt supply device values, config and event codes. Sharing goes through
 * ShareFragment or LiveRoomShareFragment, and the two share methods that handle the live room case
 * first ask for storage permission. isLiveRoomOpen and finishAll walk the weak references held by
 * ActivityStack, and no state is kept here.
 */
package com.soltetec.newstar.module.arouter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorneza.data.Stock;
import com.opensource.svgaplayer.SVGAImageView;
import com.soltetec.newstar.base.routerService.AppRouterService;
import com.soltetec.newstar.module.NBApplication;
import com.soltetec.newstar.module.headline.detail.VideoDetailActivity;
import com.soltetec.newstar.module.headline.publisher.PublisherHomeActivity;
import com.soltetec.newstar.module.home.WechatOnceMessageDialogFragment;
import com.soltetec.newstar.module.main.MainActivity;
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity;
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager;
import com.soltetec.newstar.module.search.SearchActivity;
import com.soltetec.newstar.module.search.SearchUsage;
import com.soltetec.newstar.module.splash.SplashActivity;
import com.soltetec.newstar.module.webview.PdfFileDisplayActivity;
import com.soltetec.newstar.module.webview.data.Share;
import com.soltetec.newstar.provider.sharesdk.LiveRoomShareFragment;
import com.soltetec.newstar.provider.sharesdk.ShareFragment;
import com.soltetec.newstar.support.utils.image.imagepreview.ImagePreviewActivity;
import com.sina.ggt.httpprovider.data.BannerData;
import com.sina.ggt.httpprovider.data.RecommendInfo;
import com.sina.ggt.httpprovider.data.User;

import floatwindow.FloatViewManager;

import java.util.ArrayList;
import java.util.List;

import player.PlayerConfig;

import integral.signin.EventCodesKt;

import app.webview.WebViewActivityUtil;

import org.greenrobot.eventbus.EventBus;

import app.activity.ActivityStack;
import app.user.UserHelper;
import app.util2.BannerJumper;
import com.soltetec.newstar.provider.framework.NBBaseActivity;
import app.util2.DeviceInfo2;
import app.util2.LoginGuardKt;
import app.util2.PermissionChecker;
import app.util2.RemoteConfig;

import kotlin.Unit;

import channel.ChannelHelper;

import app.text.StringUtils;

import app.settings2.DeviceIdentity;

import gamehost.GameServiceImpl;

import app.media.AvatarSvgaLoader;

import chatevent.RoomVideoEvent;

import app.router.RouterServices;

import com.soltetec.newstar.base.routerService.BigRouterService;
import com.soltetec.newstar.liveroom.PopularLiveRoomActivity;
import com.soltetec.newstar.module.headline.tab.HeadlineTab;

import java.lang.ref.WeakReference;
import app.navigation.NavigationHelper;


@Route(path = "/appModule/service/appService")
public class AppRouterServiceImpl implements AppRouterService {
    @Override
    public void init(Context context) {

    }

    @Override
    public void shareRoom(Activity activity, FragmentManager fragmentManager, String title, String targetUrl, String target, boolean fromStore) {
        // fromStore picks the live room share, which is handed to PermissionChecker as the
        // callback of the storage request. Otherwise the plain share opens at once with the image
        // flag on.
        Share share = new Share(title, target, targetUrl);
        if (fromStore) {
            PermissionChecker.INSTANCE.requestStorageOrShowDialog(activity, () -> shareLiveRoom(fragmentManager, share));
        } else {
            ShareFragment.showShareWithImageFlag(fragmentManager, share, true);
        }
    }

    @Override
    public void requestStorageOrExit(Activity activity) {
        PermissionChecker.INSTANCE.requestStorageOrExit(activity);
    }

    @Override
    public void openVideoDetail(Context context, String videoId, String from) {
        VideoDetailActivity.startVideoDetailWithSource(context, videoId, from);
    }

    @Override
    public void openIconContent(Context context, String clickUrl, String channelName, String from) {
        BannerJumper.openIconContent(clickUrl, context, channelName, from);
    }

    @Override
    public void openArticle(Context context, String clickUrl, String channelName, RecommendInfo recommendInfo, String from) {
        // The token is read when the article is opened, so a login since the last call is
        // reflected. The zeros and the empty string fill the builder's remaining arguments.
        context.startActivity(WebViewActivityUtil.buildRecoArticleDetailIntent(context, "文章", clickUrl, UserHelper.getInstance().getToken(), 0, 0, channelName, 0, recommendInfo, from, ""));
    }

    @Override
    public void openFansGuide(Context context) {
        context.startActivity(WebViewActivityUtil.buildFansGuideIntent(context));
    }

    @Override
    public void showWechatOnceMessage(FragmentActivity fragmentActivity) {
        // Only a VIP user gets the dialog, and never over the splash screen.
        if (NBApplication.getInstance().isVip()) {
            if (!(fragmentActivity instanceof SplashActivity)) {
                WechatOnceMessageDialogFragment.newInstance().show(fragmentActivity.getSupportFragmentManager(), "WechatOnceMessageDialogFragment");
            }
        }
    }

    @Override
    public boolean isTestMode() {
        // Always false in this implementation.
        return false;
    }

    @Override
    public void openUrl(Context context, String url) {
        context.startActivity(WebViewActivityUtil.buildUrlIntent(context, url));
    }

    @Override
    public void openShareSummit(Context context, String source) {
        context.startActivity(WebViewActivityUtil.buildDjShareSummitIntent(context));
    }

    @Override
    public void startPublisher(Context context, String url, String name) {
        // The empty string fills the second launcher slot, and name goes in the slot that
        // startPublisherWithSource fills with its source.
        PublisherHomeActivity.startWithSource(context, url, "", name);
    }

    @Override
    public void startPublisherWithSource(Context context, String url, String source) {
        PublisherHomeActivity.startWithSource(context, url, "", source);
    }

    @Override
    public String getChannelId() {
        return NBApplication.getInstance().getChannelId();
    }

    @Override
    public String getPackageName() {
        return "com.nortevio.silver";
    }

    @Override
    public void openBanner(BannerData bannerData, Context context, String source) {
        BannerJumper.open(bannerData, context, source);
    }

    @Override
    public void loadAvatarSvga(Context context, String avatarSvgaUrl, String defaultAvatarPath, SVGAImageView svgaImageView, String localSvgaFileName) {
        AvatarSvgaLoader.INSTANCE.loadAvatarSvga(context, avatarSvgaUrl, defaultAvatarPath, svgaImageView, localSvgaFileName);
    }

    @Override
    public void release() {
        // Both the player config and the float window manager are singletons, so this affects
        // every screen, not just the caller.
        PlayerConfig.getInstance().release();
        FloatViewManager.getInstance().hide();
    }

    @Override
    public void handleLoginExpired() {
        // Returns early when already logged out, so a second expiry signal neither logs out again
        // nor shows another tip.
        if (!UserHelper.getInstance().isLogin()) {
            return;
        }
        UserHelper.getInstance().logout();
        Activity top = ActivityStack.getInstance().getTopActivity();
        // The tip dialog only shows when the top screen is an NBBaseActivity; on other screens the
        // logout happens without a notice.
        if (top instanceof NBBaseActivity) {
            ((NBBaseActivity<?>) top).showTipDialog();
        }
    }

    @Override
    public void openImagePreview(Context context, String url) {
        // The preview always gets a one-item list starting at position 0. The cast holds because
        // the list is created as an ArrayList.
        List<String> images = new ArrayList<>();
        images.add(url);
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putStringArrayListExtra("urls", (ArrayList<String>) images);
        intent.putExtra("pos", 0);
        context.startActivity(intent);
    }

    @Override
    public void openMain(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // Opens the optional tab on its first child tab; openMainChildTab builds the same intent
        // with a chosen child index.
        intent.putExtra("selected_tab", MainActivity.OPTIONAL_TAB_INDEX);
        intent.putExtra("selected_child_tab", 0);
        context.startActivity(intent);
    }

    @Override
    public void openPdf(Context context, String url, String source) {
        PdfFileDisplayActivity.launch(context, url, source);
    }

    @Override
    public String getToken() {
        return UserHelper.getInstance().getToken();
    }

    @Override
    public String getRoomToken() {
        return UserHelper.getInstance().getUser().roomToken;
    }

    @Override
    public void openMyPrice(Context context, String url) {
        context.startActivity(WebViewActivityUtil.buildMyPriceIntent(context));
    }

    @Override
    public void openLoginPage(Activity activity, String source) {
        LoginGuardKt.openLoginPage(activity, source);
    }

    @Override
    public String getCode6() {
        return EventCodesKt.code6();
    }

    @Override
    public void openChatSearch(Activity activity, String chatKeyboard) {
        // The RoomVideoEvent is posted before the search screen starts, while the caller is still
        // in front.
        EventBus.getDefault().post(new RoomVideoEvent());
        // The keyboard value travels as the comments source extra.
        Intent intent = SearchActivity.createIntent(activity, SearchUsage.CHAT, "club");
        intent.putExtra("intent_comments_source", chatKeyboard);
        activity.startActivity(intent);
    }

    @Override
    public void openQuotationDetail(Context context, Stock stock, String source, boolean fromFXYJ) {
        Intent intent = QuotationDetailActivity.buildStareMarketIntent(context, stock, fromFXYJ, source);
        // NEW_TASK lets a non-Activity context, such as the application, start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void openQuotationDetailBySymbol(Context context, String name, String symbol, String source, boolean fromFXYJ) {
        // A missing name or symbol opens nothing.
        if (StringUtils.isEmpty(name)) {
            return;
        }
        if (StringUtils.isEmpty(symbol)) {
            return;
        }
        Stock stock = new Stock();
        stock.name = name;
        // a symbol without an sh/sz/bj market prefix is treated as a sector
        String lowerSymbol = symbol.toLowerCase();
        if (!lowerSymbol.startsWith("sh") && !lowerSymbol.startsWith("sz") && !lowerSymbol.startsWith("bj")) {
            stock.market = "AHZSECTOR";
            stock.symbol = symbol;
        } else {
            // Example: "SH600000" matches "sh" case-insensitively and becomes market "SH" and
            // symbol "600000", keeping the caller's case. "ABC123" becomes market AHZSECTOR with
            // the symbol unchanged.
            stock.market = symbol.substring(0, 2);
            stock.symbol = symbol.substring(2);
        }
        Intent intent = QuotationDetailActivity.buildStareMarketIntent(context, stock, fromFXYJ, source);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public boolean isGameChannel(Activity fragmentActivity) {
        return RemoteConfig.isGameChannel(fragmentActivity);
    }

    @Override
    public String getGameChannelTag() {
        return DeviceInfo2.getGameChannelTag();
    }

    @Override
    public void launchGame(Context context, String source) {
        // A new GameServiceImpl is made on every call.
        new GameServiceImpl().launchGame(context, source);
    }

    @Override
    public void openMainChildTab(Context context, int childTabIndex) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("selected_tab", MainActivity.OPTIONAL_TAB_INDEX);
        intent.putExtra("selected_child_tab", childTabIndex);
        context.startActivity(intent);
    }

    @Override
    public List<Stock> getStocksByMarket() {
        // Only optional stocks of the HS market type are returned.
        return OptionalManager.getStocksByMarketType(OptionalManager.MarketType.HS);
    }

    @Override
    public DialogFragment showShortVideoShare(Activity activity, FragmentManager fragmentManager, String title, String targetUrl, String subTitle, String target, boolean fromStore) {
        Share share = new Share(title, subTitle, targetUrl, target);
        // Short video shares turn the mini program share off. fromStore picks the live room sheet,
        // which here opens without a permission request, and the shown DialogFragment is returned
        // to the caller.
        share.shareMiniProgram = false;
        if (fromStore) {
            return LiveRoomShareFragment.showShortVideo(fragmentManager, share);
        } else {
            return ShareFragment.showShortVideoShare(fragmentManager, share);
        }

    }

    @Override
    public void refreshChannels() {
        ChannelHelper.refresh();
    }

    @Override
    public void openMainChildTab310(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("selected_tab", MainActivity.OPTIONAL_TAB_INDEX);
        // Same as openMainChildTab, with 310 as the child tab value.
        intent.putExtra("selected_child_tab", 310);
        context.startActivity(intent);
    }

    @Override
    public void shareWithImages(Activity activity, FragmentManager fragmentManager, String title, String targetUrl, String subTitle, String target, String fqCode, boolean fromStore) {
        Share share = new Share(title, subTitle, targetUrl, target);
        share.shareMiniProgram = false;
        if (fromStore) {
            // As in shareRoom, the live room path runs as the storage request's callback. target
            // and fqCode reach both share sheets.
            PermissionChecker.INSTANCE.requestStorageOrShowDialog(activity, () -> shareLiveRoomDetailed(fragmentManager, share, target, fqCode));
        } else {
            ShareFragment.showShareWithImages(fragmentManager, share, target, fqCode);
        }
    }

    @Override
    public String getLegacyVersion() {
        // Concatenating with an empty string turns the numeric legacy version into text.
        return "" + DeviceInfo2.getLegacyVersion();
    }

    @Override
    public String getCode7() {
        return EventCodesKt.code7();
    }

    @Override
    public String getFirstOpenTime() {
        return DeviceIdentity.getFirstOpenTime();
    }

    /**
     * Used with shareLiveRoomDetailed as the storage-permission callbacks of shareRoom and
     * shareWithImages. Both return null where Unit is the declared type.
     */
    public static Unit shareLiveRoom(FragmentManager fragmentManager, Share share) {
        LiveRoomShareFragment.showSimple(fragmentManager, share, true);
        return null;
    }

    public static Unit shareLiveRoomDetailed(FragmentManager fragmentManager, Share share, String target, String fqCode) {
        LiveRoomShareFragment.showWithCustomContent(fragmentManager, share, target, fqCode);
        return null;
    }

    @Override
    public Boolean isLogin() {
        return UserHelper.getInstance().isLogin();
    }

    @Override
    public String getAppId() {
        return DeviceInfo2.getAppId();
    }

    @Override
    public User getUser() {
        return UserHelper.getInstance().getUser();
    }

    @Override
    public void startPublisherWithNewType(Activity activity, String url1, String tabName, String url2) {
        // tabName is passed twice, filling two of the launcher's slots.
        PublisherHomeActivity.startWithNewType(activity, url1, tabName, tabName, url2);
    }

    @Override
    public void backToHome(Activity activity) {
        // The home tab comes to the front and the calling screen closes.
        MainActivity.startWithTab(activity, 0, -1);
        activity.finish();
    }

    @Override
    public boolean isLiveRoomOpen(Activity activity) {
        // True when the given screen or any screen still on the stack is a live room (the video
        // live room or the big live room).
        if (isLiveRoom(activity)) {
            return true;
        }
        // The stack stays null until the first screen has been pushed.
        List<WeakReference<Activity>> stack = ActivityStack.getInstance().getActivities();
        if (stack == null) {
            return false;
        }
        for (WeakReference<Activity> ref : stack) {
            if (ref != null && isLiveRoom(ref.get())) {
                return true;
            }
        }
        return false;
    }

    private static boolean isLiveRoom(Activity activity) {
        // A cleared weak reference yields null here and counts as not a live room.
        if (activity == null) {
            return false;
        }
        String name = activity.getClass().getName();
        // The second screen is matched by its fully qualified name string, so renaming or moving
        // that class would not be caught by the compiler.
        return name.equals(PopularLiveRoomActivity.class.getName())
                || name.equals("com.soltetec.newstar.ralteza.RalteZaActivity");
    }

    @Override
    public void openHomePage(Context context) {
        // Opens the same tab as backToHome, but the caller stays open.
        MainActivity.startWithTab(context, 0, -1);
    }

    @Override
    public void openLiveRoom(FragmentActivity activity) {
        // The big live room is reached through the live component's service; without it nothing
        // opens.
        BigRouterService service = RouterServices.getBigRouterService();
        if (service != null) {
            // No room id or extra data is given, and "other" is passed as the source.
            service.openLiveRoom(activity, null, null, "other");
        }
    }

    @Override
    public void openLiveList(Context context, String source) {
        BigRouterService service = RouterServices.getBigRouterService();
        if (service != null) {
            // Only the source is forwarded; the second argument is null.
            service.openPage(context, null, source);
        }
    }

    @Override
    public void openNews(Context context, String newsId, String columnCode, RecommendInfo recommendInfo, String source) {
        // Same article page as openArticle, keyed by the news id, with the token read now.
        context.startActivity(WebViewActivityUtil.buildRecoArticleDetailIntent(context, "文章", newsId, UserHelper.getInstance().getToken(), 0, 0, columnCode, 0, recommendInfo, source, ""));
    }

    @Override
    public void openRecommend(Context context, String recommendId, String source) {
        // A recommended video opens its video detail page.
        VideoDetailActivity.startVideoDetailWithSource(context, recommendId, source);
    }

    @Override
    public void openAuthorPage(Activity activity, String authorId, String source, String type) {
        PublisherHomeActivity.startWithSource(activity, authorId, type, source);
    }

    @Override
    public void openAddOptionalStock(Activity activity) {
        // Stock search, whose result rows carry the add-to-optional button.
        activity.startActivity(com.soltetec.newstar.module.search.SearchActivity.createCommonIntent(activity, "dingpan"));
    }

    @Override
    public void openMarket(Context context, String source) {
        // Opens the quote tab with -1 in the child slot, as backToHome does for the home tab.
        MainActivity.startWithTab(context, MainActivity.QUOTE_TAB_INDEX, -1);
    }

    @Override
    public void openChannel(Context context, String source) {
        // The home tab on its news channel list.
        MainActivity.startWithNewsTab(context, 0, -1, HeadlineTab.MAIN_NEWS.getKey());
    }

    @Override
    public String getServiceId() {
        // The serverId the app's requests carry.
        return DeviceInfo2.getLegacyVersionName();
    }

    @Override
    public void openWebPage(Context context, String url) {
        // Delegates to openUrl, so both methods open the same URL web view.
        openUrl(context, url);
    }

    @Override
    public void openRoute(Context context, String route, String title, String source) {
        NavigationHelper.navigate(context, route, title, source);
    }

    @Override
    public void openLink(Context context, String link) {
        NavigationHelper.openLink(context, link);
    }

    @Override
    public String getTradeGameActivityId() {
        // Read from remote config against the application instance.
        return RemoteConfig.getTradeActivityId(NBApplication.getInstance());
    }

    @Override
    public String getShareRoomId() {
        // The stock contest's live room, the one the contest pages open.
        return "R10000181";
    }

    @Override
    public void finishAll() {
        List<WeakReference<Activity>> stack = ActivityStack.getInstance().getActivities();
        if (stack == null) {
            return;
        }
        // Entries leave the stack later through onActivityDestroyed, so a copy is walked.
        for (WeakReference<Activity> ref : new ArrayList<>(stack)) {
            Activity activity = ref != null ? ref.get() : null;
            // Cleared references and screens already finishing are skipped, so this walk calls
            // finish at most once per live screen.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
