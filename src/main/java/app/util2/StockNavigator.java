/*
 * Feature entry points such as openRenriNexTab and openNorthCapitalStock send a logged-out user to
 * the login page, then pass three lambdas to AppExtendStatus.dispatchExtendStatus in a shared
 * order. The first goes through checkLoginAndBind, the second shows a privilege dialog, banner
 * page or callback, and the third opens PermissionPurchase. Access counts as granted when
 * UserPermissionManager authorizes the StockCategory, and in diagnosis and RenriNex paths also
 * when the same-job flag is set while isXcxMode is on. Destinations are RenriNexDetailActivity, a
 * WebLoginNavigator page, a BannerJumper target or the AI examine web page. The Unit-returning
 * helpers near the end hold single branches as standalone methods.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.dialog8.PermissionDialog2;
import app.base.arch.ApiResultException;
import subscriber.ApiSubscriber;
import app.permission2.PermissionPurchase;
import app.promo.AppExtendStatus;
import app.router.AppServiceRouter;
import tracker.EventTracker;
import app.user.UserHelper;
import app.user.permission.StockCategory;
import app.user.permission.UserPermissionManager;
import app.util.ClickThrottle;
import app.util.MmkvUtils;
import app.util.ToastUtil;
import app.webview.WebViewActivityUtil;
import home.feed.StockBannerLoader;
import home.feed.WebLoginNavigator;

import com.lorneza.data.Stock;
import com.soltetec.newstar.module.home.renrinex.RenriNexDetailActivity;
import com.soltetec.newstar.provider.framework.NBBaseActivity;
import com.sina.ggt.httpprovider.data.BannerData;
import com.sina.ggt.httpprovider.data.User;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import java.util.List;

import kotlin.Unit;

/**
 * Entry points for stock features. Each one checks login and permission, then opens the page or
 * routes to login, phone binding, a privilege dialog or the purchase flow. Methods returning
 * Unit return null so they can serve as dispatchExtendStatus branches.
 */
public class StockNavigator {
    /**
     * Fallback supplied to openWithLoginCheck; startIntentWithCallback calls it when diagnosis
     * access is missing.
     */
    public interface ActionCallback {
        void request();
    }

    /**
     * Shared by all openBannerPage calls to fetch banners.
     */
    public static StockBannerLoader helper = new StockBannerLoader();


    /**
     * VIP here means only that UserPermissionManager has authorized the feature.
     */
    public static boolean isVipFeature(StockCategory feature) {
        return UserPermissionManager.getInstance().hasStockAuthorized(feature);
    }

    public static boolean isXcxMode(Context context) {
        return RemoteConfig.isExtendStateEnabled(context);
    }

    public static boolean isSameJobUser(Context context) {
        // The same-job flag is read from MMKV only while isXcxMode is on, and it defaults to
        // false; otherwise no user counts as same-job.
        if (isXcxMode(context)) {
            return MmkvUtils.getBooleanOrDefault("com.nortevio.silve", "KEY_IS_SAME_JOB", false);
        } else {
            return false;
        }
    }

    public static boolean hasDiagnosisAccess(Context context, StockCategory sourceName) {
        // True for a same-job user even without authorization for the feature.
        return isSameJobUser(context) || isVipFeature(sourceName);
    }

    public static void openWithLoginCheck(NBBaseActivity activity, Intent intent, String param, String from, ActionCallback callback) {
        // The click is tracked before the null and login checks, so it is recorded even when
        // nothing opens.
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withTitle(param)
                .withElementContent(from)
                .track();

        if (activity == null) {
            return;
        }
        if (!UserHelper.getInstance().isLogin()) {
            // A logged-out user goes to login with source "zhengu", and no branch runs.
            LoginGuardKt.openLoginPage(activity, "zhengu");
            return;
        }

        // All three branches work on the same intent and on BIG_DATA_DIAGNOSIS_STOCK; they differ
        // in how a user without access is routed.
        AppExtendStatus.dispatchExtendStatus(
                () -> startIntentIfVip(activity, intent),
                () -> startIntentWithCallback(activity, intent, callback),
                () -> startIntentOrRegister(activity, intent)
        );
    }

    /**
     * Opens the diagnosis page without a permission check of its own, so callers decide access.
     * stock must be non-null.
     */
    public static void openStockDiagnosis(Context context, Stock stock, String from) {
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("enter_zhengu_result")
                .withParam("source", from)
                .withParam("code", stock.getCode())
                .withParam("title", stock.name)
                .withParam("type", StockUtils.getStockType(stock))
                .withParam("market", StockUtils.getCategory(stock))
                .track();
        context.startActivity(WebViewActivityUtil.buildAiExamineIntent(context, stock.market, stock.symbol, stock.name));
    }

    public static void openRenriNex(Context context, String from) {
        // Only an Activity context is accepted, because later branches cast it to Activity.
        if (!(context instanceof Activity)) {
            return;
        }
        if (!UserHelper.getInstance().isLogin() && context instanceof Activity) {
            LoginGuardKt.openLoginPage(context, from);
            return;
        }
        // Same-job or already authorized users go straight to the detail page, and no branch is
        // dispatched.
        if (isSameJobUser(context) || UserPermissionManager.getInstance().hasStockAuthorized(StockCategory.HXG_TJQGC)) {
            RenriNexDetailActivity.Companion.start(context, from);
            return;
        }
        AppExtendStatus.dispatchExtendStatus(
                () -> {
                    // After a successful price-checked purchase, the detail page opens through
                    // openRenriNexDetailAlt.
                    checkLoginAndBind(context, StockCategory.HXG_TJQGC, from, () -> openRenriNexDetailAlt(context, from));
                    return null;
                },
                () -> {
                    // Page type 6 shows the privilege dialog or the banner flow for HXG_TJQGC.
                    openWithPrivilegeCheck((Activity) context, 6, from, StockCategory.HXG_TJQGC);
                    return null;
                },
                () -> {
                    // After the purchase succeeds, the detail page opens through
                    // openRenriNexDetail.
                    new PermissionPurchase(context).openPermission(StockCategory.HXG_TJQGC, () -> {
                        openRenriNexDetail(context, from);
                    });
                    return null;
                }
        );
    }

    public static void openRenriNexTab(NBBaseActivity activity, int pageType, String from, StockCategory feature) {
        if (!UserHelper.getInstance().isLogin()) {
            // Login receives the raw from value, because the switch below runs only for logged-in
            // users.
            LoginGuardKt.openLoginPage(activity, from);
            return;
        }

        String elementContent;
        // A switch on a null String throws NullPointerException, so from must be non-null. Known
        // values map to click labels, so "taojin" becomes "click_taojin_button"; anything else,
        // such as "taojin_icon", passes through unchanged.
        switch (from) {
            case "taojin":
                elementContent = "click_taojin_button";
                break;
            case "lianghua":
                elementContent = "click_lianghua_button";
                break;
            case "duokong":
                elementContent = "click_duokong_button";
                break;
            default:
                elementContent = from;
        }

        AppExtendStatus.dispatchExtendStatus(
                () -> {
                    // No success listener is given, so a completed purchase opens nothing further
                    // here.
                    checkLoginAndBind(activity, feature, elementContent, null);
                    return null;
                },
                () -> {
                    openWithPrivilegeCheck(activity, pageType, elementContent, feature);
                    return null;
                },
                () -> {
                    new PermissionPurchase(activity).openPermission(feature, null);
                    return null;
                }
        );
    }

    public static void openWelmeVan(NBBaseActivity activity) {
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("click_taojin_button")
                .track();
        // Uses page type 13 and the source "taojin_icon", which the switch in openRenriNexTab
        // leaves as it is.
        openRenriNexTab(activity, 13, "taojin_icon", StockCategory.HOT_STOCK);
    }

    public static void openBullBearStock(NBBaseActivity activity) {
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("click_duokong_button")
                .track();
        openRenriNexTab(activity, 13, "duokong_icon", StockCategory.BULL_BEAR_STOCK);
    }

    public static void openNorthCapitalStock(Activity activity, PermissionPurchase.OnSuccessListener onSuccessListener) {
        StockCategory feature = StockCategory.NORTH_CAPITAL_STOCK;

        if (!UserHelper.getInstance().isLogin()) {
            // The login page receives the feature's code as its source.
            LoginGuardKt.openLoginPage(activity, feature.getCode());
            return;
        }

        // Unlike openRenriNexTab, the second branch here shows the privilege dialog for page type
        // 12 instead of the banner flow.
        AppExtendStatus.dispatchExtendStatus(
                () -> {
                    checkLoginAndBind(activity, feature, "other", onSuccessListener);
                    return null;
                },
                () -> {
                    showPrivilegeDialog(feature, activity);
                    return null;
                },
                () -> {
                    new PermissionPurchase(activity).openPermission(feature, onSuccessListener);
                    return null;
                }
        );
    }

    public static void openQuantificationStock(NBBaseActivity activity) {
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("click_lianghua_button")
                .track();
        openRenriNexTab(activity, 13, "lianghua_icon", StockCategory.QUANTIFICATION_STOCK);
    }

    public static void openNordeBexStock(NBBaseActivity activity, String from) {
        EventTracker.track(from);
        // Only this tab entry tracks through EventTracker with its from value; the others build a
        // NativeAppClick event.
        openRenriNexTab(activity, 13, from, StockCategory.GOD_EYE_STOCK);
    }

    public static void openSpecialGoldStock(NBBaseActivity activity, String elementContent, String extra) {
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent(elementContent)
                .track();
        // Uses page type 3, where the other tab entries use 13.
        openRenriNexTab(activity, 3, elementContent, StockCategory.SPECIAL_GOLD_STOCK);
    }

    public static void openBannerPage(Activity context, int pageType, String from) {
        // The banner list arrives asynchronously and only its first entry is considered. An API
        // error or an unusable first banner falls back to the WebLoginNavigator page for pageType.
        helper.getBanners().subscribe(new ApiSubscriber<List<BannerData>>() {
            @Override
            public void onApiError(ApiResultException exception) {
                super.onApiError(exception);
                WebLoginNavigator.openPage(context, pageType, from);
            }

            @Override
            public void onNext(List<BannerData> banners) {
                if (banners == null || banners.isEmpty()) {
                    WebLoginNavigator.openPage(context, pageType, from);
                    return;
                }
                BannerData banner = banners.get(0);
                // Unconfigured, native and mini program banners all take the same fallback as an
                // empty list; only other banners go to BannerJumper.
                if (banner.noConfig() || banner.isNative()) {
                    WebLoginNavigator.openPage(context, pageType, from);
                    return;
                }
                if (banner.isMiniprogramLink() || banner.isMiniProgram()) {
                    WebLoginNavigator.openPage(context, pageType, from);
                    return;
                }
                BannerJumper.open(banner, context, from);
            }
        });
    }

    public static void openBannerFallback(Activity activity, int pageType, String from) {
        // Gives the same result as openBannerPage; it is the action target of the privilege dialog
        // in openWithPrivilegeCheck.
        openBannerPage(activity, pageType, from);
    }

    public static void openZhenguMainPage(NBBaseActivity activity) {
        // A remote flag picks between StockDiagnosisHelper and the privilege dialog plus banner
        // flow, both with page type 8.
        if (RemoteConfig.isAiNewPath(activity)) {
            StockDiagnosisHelper.requirePermissionAndDiagnose(activity,
                    8,
                    "zhengu_mainpage_button",
                    StockCategory.BIG_DATA_DIAGNOSIS_STOCK
            );
        } else {
            openWithPrivilegeCheck(activity, 8,
                    "zhengu_mainpage_button",
                    StockCategory.BIG_DATA_DIAGNOSIS_STOCK);
        }
    }

    public static void startIntent(NBBaseActivity activity, Intent intent) {
        // Used as the purchase success action in startIntentIfVip.
        activity.startActivity(intent);
    }

    public static Unit startIntentIfVip(NBBaseActivity activity, Intent intent) {
        StockCategory feature = StockCategory.BIG_DATA_DIAGNOSIS_STOCK;
        if (isVipFeature(feature)) {
            activity.startActivity(intent);
        } else {
            // Non-VIP users go through login, phone binding and purchase, and the intent starts
            // only from the purchase success listener.
            checkLoginAndBind(activity, feature, "other", () -> startIntent(activity, intent));
        }
        return null;
    }

    public static Unit startIntentWithCallback(NBBaseActivity activity, Intent intent, ActionCallback callback) {
        // Counts same-job users too, unlike startIntentIfVip, which checks authorization alone.
        boolean hasAccess = hasDiagnosisAccess(activity, StockCategory.BIG_DATA_DIAGNOSIS_STOCK);
        if (hasAccess) {
            activity.startActivity(intent);
        } else {
            // Without a callback, the user is sent to the diagnosis main page flow instead.
            if (callback == null) {
                openZhenguMainPage(activity);
            } else {
                callback.request();
            }
        }
        return null;
    }

    public static Unit startIntentOrRegister(NBBaseActivity activity, Intent intent) {
        StockCategory feature = StockCategory.BIG_DATA_DIAGNOSIS_STOCK;
        if (hasDiagnosisAccess(activity, feature)) {
            activity.startActivity(intent);
        } else {
            // No listener is passed, so the intent is not started after a purchase.
            new PermissionPurchase(activity).openPermission(feature, null);
        }
        return null;
    }

    public static void diagnoseStock(Activity activity, Stock stock, String source) {
        if (activity == null) return;
        // stock must be non-null; a missing market or symbol shows a toast instead of opening the
        // page.
        if (TextUtils.isEmpty(stock.market) || TextUtils.isEmpty(stock.symbol)) {
            ToastUtil.showToast("暂未找到对应的股票信息，无法诊股");
            return;
        }
        openStockDiagnosis(activity, stock, source);
    }

    public static void diagnoseStockDefault(Activity activity, Stock stock, String source) {
        diagnoseStockWithSource(activity, stock, source, "");
    }

    public static void diagnoseStockWithSource(Activity activity, Stock stock, String source, String from) {
        // Returns silently when activity or stock is null. The second and third branches check
        // login, market and symbol before testing access.
        if (activity == null || stock == null) {
            return;
        }

        AppExtendStatus.dispatchExtendStatus(
                () -> {
                    // This branch has no login or market check of its own; checkLoginAndBind
                    // covers login for non-VIP users.
                    StockCategory feature = StockCategory.BIG_DATA_DIAGNOSIS_STOCK;
                    if (isVipFeature(feature)) {
                        openStockDiagnosis(activity, stock, source);
                    } else {
                        checkLoginAndBind(activity, feature, "other", () -> openDiagnosisPage(activity, stock, source));
                    }
                    return null;
                },
                () -> {
                    if (!UserHelper.getInstance().isLogin()) {
                        // Login is sent with source, which is also the diagnosis tracking source.
                        LoginGuardKt.openLoginPage(activity, source);
                    } else if (TextUtils.isEmpty(stock.market) || TextUtils.isEmpty(stock.symbol)) {
                        ToastUtil.showToast("暂未找到对应的股票信息，无法诊股");
                    } else {
                        StockCategory feature = StockCategory.BIG_DATA_DIAGNOSIS_STOCK;
                        if (hasDiagnosisAccess(activity, feature)) {
                            openStockDiagnosis(activity, stock, source);
                        } else {
                            if (RemoteConfig.isAiNewPath(activity)) {
                                // The cast requires activity to be an NBBaseActivity whenever the
                                // new AI path is on; otherwise it throws ClassCastException.
                                StockDiagnosisHelper.requirePermissionAndDiagnose((NBBaseActivity) activity, 8, "tc_xcx_zhengu", feature);
                            } else {
                                // Unlike the third branch, the old path here shows the privilege
                                // dialog or banner instead of a purchase.
                                openWithPrivilegeCheck(activity, 8, "tc_xcx_zhengu", feature);
                            }
                        }
                    }
                    return null;
                },
                () -> {
                    if (!UserHelper.getInstance().isLogin()) {
                        LoginGuardKt.openLoginPage(activity, source);
                    } else if (TextUtils.isEmpty(stock.market) || TextUtils.isEmpty(stock.symbol)) {
                        ToastUtil.showToast("暂未找到对应的股票信息，无法诊股");
                    } else {
                        StockCategory feature = StockCategory.BIG_DATA_DIAGNOSIS_STOCK;
                        if (hasDiagnosisAccess(activity, feature)) {
                            openStockDiagnosis(activity, stock, source);
                        } else {
                            if (RemoteConfig.isAiNewPath(activity)) {
                                StockDiagnosisHelper.requirePermissionAndDiagnose((NBBaseActivity) activity, 8, "tc_xcx_zhengu", feature);
                            } else {
                                // After the purchase, the diagnosis page opens for the same stock
                                // and source.
                                PermissionPurchase.OnSuccessListener listener = () -> openStockDiagnosis(activity, stock, source);
                                new PermissionPurchase(activity).openPermission(feature, listener);
                            }
                        }
                    }
                    return null;
                }
        );
    }

    public static void openDiagnosisPage(Activity activity, Stock stock, String source) {
        openStockDiagnosis(activity, stock, source);
    }

    public static boolean checkNotSameJob(Context context, StockCategory featureName, String source,
                                          PermissionPurchase.OnSuccessListener onSuccessListener) {
        // Returns true only when isXcxMode is off, after starting the login, binding and purchase
        // check; otherwise it returns false and does nothing.
        if (!isXcxMode(context)) {
            checkLoginAndBind(context, featureName, source, onSuccessListener);
            return true;
        }
        return false;
    }

    /**
     * Same as openRenriNexDetail.
     */
    public static void openRenriNexDetailAlt(Context context, String from) {
        RenriNexDetailActivity.Companion.start(context, from);
    }

    public static Unit openRenriNexTrial(Context context, String from) {
        // This and openRenriNexRegister are Unit forms of openRenriNex's second and third
        // branches, and context must be an Activity for the cast.
        openWithPrivilegeCheck((Activity) context, 6, from, StockCategory.HXG_TJQGC);
        return null;
    }

    public static Unit openRenriNexRegister(Context context, String from) {
        new PermissionPurchase(context).openPermission(StockCategory.HXG_TJQGC,
                () -> openRenriNexDetail(context, from));
        return null;
    }

    public static void openRenriNexDetail(Context context, String from) {
        RenriNexDetailActivity.Companion.start(context, from);
    }

    /**
     * This method and the next two are Unit forms of openRenriNexTab's three branches, with no
     * success listener.
     */
    public static Unit loginForFeature(NBBaseActivity activity, StockCategory feature, String from) {
        checkLoginAndBind(activity, feature, from, null);
        return null;
    }

    public static Unit openFeatureBanner(NBBaseActivity activity, int pageType, String from, StockCategory feature) {
        openWithPrivilegeCheck(activity, pageType, from, feature);
        return null;
    }

    public static Unit registerForFeature(NBBaseActivity activity, StockCategory feature) {
        new PermissionPurchase(activity).openPermission(feature, null);
        return null;
    }

    /**
     * This method, showPrivilegeDialog and registerNorthCapital are Unit forms of
     * openNorthCapitalStock's three branches.
     */
    public static Unit loginNorthCapital(Activity activity, StockCategory featureName,
                                               PermissionPurchase.OnSuccessListener onSuccessListener) {
        checkLoginAndBind(activity, featureName, "other", onSuccessListener);
        return null;
    }

    public static void openNorthCapitalPage(Activity activity, StockCategory featureName) {
        // Page type 12 with the feature code as source; it is the action of showPrivilegeDialog's
        // dialog.
        WebLoginNavigator.openPage(activity, 12, featureName.getCode());
    }

    public static Unit showPrivilegeDialog(StockCategory featureName, Activity activity) {
        // Both paths end on page type 12 for the feature; an authorized user first sees the type 1
        // dialog, whose action opens that page.
        if (UserPermissionManager.getInstance().hasStockAuthorized(featureName)) {
            PermissionDialog2 permissionDialog =
                    new PermissionDialog2(activity, 1);
            permissionDialog.setActionListener(() -> openNorthCapitalPage(activity, featureName));
            permissionDialog.show();
        } else {
            WebLoginNavigator.openPage(activity, 12,
                    featureName.getCode());
        }
        return null;
    }

    public static Unit registerNorthCapital(Activity activity, StockCategory featureName,
                                                  PermissionPurchase.OnSuccessListener onSuccessListener) {
        new PermissionPurchase(activity).openPermission(featureName, onSuccessListener);
        return null;
    }

    public static void checkLoginAndBind(Context context, StockCategory feature, String from,
                                         PermissionPurchase.OnSuccessListener onSuccessListener) {
        // A throttled repeat tap is dropped without any feedback.
        if (ClickThrottle.isDoubleClick()) {
            return;
        }
        User user = UserHelper.getInstance().getUser();
        // getUser is dereferenced directly, so it must not return null. The order is login first,
        // then phone binding when getMd5Phone is empty; only a logged-in, bound user reaches the
        // price-checked purchase.
        if (!user.isLogin()) {
            AppServiceRouter.getAppFreeLoginService().login(context, from);
            return;
        }
        if (TextUtils.isEmpty(user.getMd5Phone())) {
            // Binding passes the user's unionid and brokerCode along with the source.
            AppServiceRouter.getAppFreeLoginService().bindPhone(context, from, user.unionid, user.brokerCode);
            return;
        }
        new PermissionPurchase(context).openPermissionWithPriceCheck(feature, onSuccessListener);
    }

    public static void openWithPrivilegeCheck(Activity activity, int pageType, String source,
                                              StockCategory feature) {
        // Authorized users see the type 1 dialog, whose action opens the banner flow; others go to
        // the banner flow directly.
        if (UserPermissionManager.getInstance().hasStockAuthorized(feature)) {
            PermissionDialog2 permissionDialog =
                    new PermissionDialog2(activity, 1);
            permissionDialog.setActionListener(() -> openBannerFallback(activity, pageType, source));
            permissionDialog.show();
        } else {
            openBannerPage(activity, pageType, source);
        }
    }
}
