/*
 * Carries out actions that a web page sends to native code. dispatchAction reads the ActionInfo's
 * actionType and hands each one to a static helper, together with the hosting Activity and, where
 * a result must go back to the page, the WebViewFragment. Most helpers parse the JSON payload in
 * actionInfo.data into a data class with Gson, then start an Activity, show a dialog or toast, or
 * post an EventBus event; when parsing fails they usually show a toast or return silently. Values
 * meant for the page go through sendParametersToWeb. Image saving runs as a chain: storage
 * permission request, ImageSaver download, toast, and for QR codes a delayed WeChat step on the
 * main thread.
 */
package com.soltetec.newstar.module.webview;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.nortevio.ngt.quotation.data.HKIndex;
import com.nortevio.ngt.quotation.data.USIndex;
import com.nortevio.logutil.Logger;
import com.nortevio.silver.R;
import com.lorneza.data.Stock;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soltetec.newstar.base.routerService.AppRouterService;
import com.soltetec.newstar.liveroom.PopularLiveRoomActivity;
import com.soltetec.newstar.module.NBApplication;
import com.soltetec.newstar.module.fund.FederatedLoginDialogFragment;
import com.soltetec.newstar.module.nordebex.detail.NordeBexDetailActivity;
import com.soltetec.newstar.module.headline.publisher.PublisherHomeActivity;
import com.soltetec.newstar.module.headline.specialtopic.ColumnDetailActivity;
import com.soltetec.newstar.module.home.list.StockRadioDetailActivity;
import com.soltetec.newstar.module.main.MainActivity;
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity;
import com.soltetec.newstar.module.quote.quote.quotelist.model.PlateComponentType;
import com.soltetec.newstar.module.quote.quote.quotelist.rank.ZenriMexActivity;
import com.soltetec.newstar.module.quote.quote.quotelist.rank.plate.QuoteListSlideModel;
import com.soltetec.newstar.module.webview.data.Share;
import com.soltetec.newstar.module.webview.data.ShowShare;
import com.soltetec.newstar.module.webview.data.ShowShareGameEvent;
import com.soltetec.newstar.provider.framework.NBBaseActivity;
import com.soltetec.newstar.provider.sharesdk.ShareFragment;
import com.soltetec.newstar.support.utils.WechatHelper;
import com.soltetec.newstar.support.utils.image.imagepreview.ImagePreviewActivity;
import com.nortevio.silver.widget.PictureDialog;
import com.sina.ggt.httpprovider.data.MyfocusListInfo;
import com.sina.ggt.httpprovider.data.RecommendAuthor;
import com.sina.ggt.httpprovider.data.User;
import com.sina.ggt.httpprovider.data.event.WebFinishEvent;
import com.sina.ggt.httpprovider.data.integral.WelfareCenterTaskListInfo;
import com.sina.ggt.httpprovider.data.js.ColumnDetailInfo;
import com.sina.ggt.httpprovider.data.js.CommonDataInfo;
import com.sina.ggt.httpprovider.data.js.NordeBexStock;
import com.sina.ggt.httpprovider.data.js.ImageListInfo;
import com.sina.ggt.httpprovider.data.js.MiniProgramInfo;
import com.sina.ggt.httpprovider.data.js.PdfInfo;
import com.sina.ggt.httpprovider.data.js.PlateInfo;
import com.sina.ggt.httpprovider.data.js.SupportInfo;
import com.sina.ggt.sensorsdata.SensorsDataHelper;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.webview.ActionInfo;
import app.webview.EmptyActivityListener;
import app.webview.UrlBuilder;
import app.webview.WebViewActivityUtil;

import app.util.AuthorizeExpiry;
import util.MailHelper;
import app.util.MmkvUtils;
import app.util.ToastUtil;

import app.util2.BannerJumper;
import app.util2.DeviceInfo2;
import app.util2.ImageCapture;
import network.NetworkUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
import app.util2.PermissionChecker;
import helper.QuickLoginChecker;
import app.quicklogin.QuickLoginManager;

import applets.AppletsLauncher;
import app.base.arch.ComplianceDialog;
import app.settings2.DeviceIdentity;
import app.dialog8.AssistantDialog;
import app.dialog8.UpdateAlertDialog;
import app.data.CountHolder;
import app.data.JsNativeLoginEvent;
import event.LoginRequestEvent;
import app.data.RecommendSupportRefreshEvent;
import event.RiskAssessmentEvent;
import app.data.SubtitleHolder;
import event.TouristPrivacyDialogEvent;
import common.TextCountHolder;
import imagesaver.ImageSaver;
import integral.signin.EventCodesKt;
import integral.signin.StrategyChosenTaskFinishEvent;
import kotlin.Unit;
import app.login.LoginCallback;
import app.login.LoginHelper;
import home.feed.WebLoginNavigator;
import player.PlayerConfig;
import app.market.index.QuoteIndex;
import app.dialog3.TaskRewardDialog;
import app.router.AppServiceRouter;
import app.router.RouterServices;
import subscriber.ApiSubscriber;
import app.share.SharePreviewKt;
import app.user.UserHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields and exposes only static methods, so every call works on the Activity, fragment
 * and action passed in, plus shared singletons such as UserHelper, MMKV and the default EventBus.
 */
public class WebViewActionHandler {

    /**
     * Accepts a context and performs no work; the Buy action is routed here, so that code is
     * accepted and has no effect.
     */
    public static void handleNoOp(Context context) {}

    /**
     * Several helpers cast the Activity to FragmentActivity, NBBaseActivity or WebViewActivity, so
     * the host must have the matching type for those actions. authorizeLogin and openBottomDialog
     * use webViewFragment without a null check, while the helpers that report to the page go
     * through sendParametersToWeb, which tolerates a null fragment.
     */
    public static void dispatchAction(ActionInfo actionInfo, Activity activity, WebViewFragment webViewFragment) {
        switch (actionInfo.actionType) {
            case LivingRoom: {
                openLivingRoom(actionInfo, activity);
                break;
            }
            case Login: {
                EventBus.getDefault().post(new LoginRequestEvent());
                break;
            }
            case BackPressListener:
                registerBackPressListener(actionInfo, activity);
                break;
            case ColumnDetail:
                openColumnDetail(activity, actionInfo);
                break;
            case PlateList:
                openPlateList(activity, actionInfo);
                break;
            case PublisherDetail:
                openPublisherDetail(activity, actionInfo);
                break;
            case QuoteDetail:
                openQuoteDetail(activity, actionInfo);
                break;
            case MessageCenter:
                openMessageCenter(activity, actionInfo);
                break;
            case getDeviceInfo:
                sendDeviceInfo(actionInfo, activity, webViewFragment);
                break;
            case CopyNameToWechat:
                copyWechatAccountName(actionInfo, activity);
                break;
            case copyMail:
                copyMailAddress(actionInfo, activity);
                break;
            // Both codes share one handler, so an account-opening link gets the same treatment as
            // any external link: only https URLs are handed to an outside app.
            case JumpNativeBrowser:
            case JumpOpenAccount:
                openExternalUrl(activity, actionInfo);
                break;
            case ChooseStock:
                openChooseStock(activity);
                break;
            case Buy: {
                handleNoOp(activity);
                break;
            }
            case SaveQrCodeToWechat:
                saveQrCodeToWechat(actionInfo, activity);
                break;
            case VisitAlbumPermission:
                reportPhotoPermission(actionInfo, activity, webViewFragment);
                break;
            case StorageSetting:
                openStorageSettings(actionInfo, activity);
                break;
            case GoMiniProgram:
                goMiniProgram(activity, actionInfo);
                break;
            case SaveQrCodeToSaoYiSao:
                saveQrCodeForSaoYiSao(activity, actionInfo);
                break;
            case ShareTdActivity:
                openShareTdActivity(activity);
                break;
            case KeepImage:
                keepImage(activity, actionInfo);
                break;
            case ImagePreview:
                showImagePreview(activity, actionInfo);
                break;
            // RecogniseSuccess has no break. After retitling the page it falls into the
            // RiskAccessSuccess branch, and updateUserRecognition then picks the flag by
            // actionType, so each of the two codes sets only its own flag.
            case RecogniseSuccess:
                showRiskAssessmentTitle(activity);
            case RiskAccessSuccess:
                updateUserRecognition(actionInfo, null);
                break;
            // bindPhone matches neither branch inside updateUserRecognition, so it re-saves the
            // current user without changing any flag.
            case bindPhone:
                updateUserRecognition(actionInfo, new EmptyActivityListener(activity));
                break;
            case ShowImage:
                showImage(activity, actionInfo);
                break;
            case SetTitleBarColor:
                setTitleBarColor(actionInfo, activity);
                break;
            case MediaController:
                stopMediaPlayback();
                break;
            case HaveOpenNotify:
                reportNotificationSwitch(activity, webViewFragment);
                break;
            case GoSettingNotify:
                openNotificationSettings(activity);
                break;
            case YingMi:
                saveFinanceH5Url(activity, actionInfo);
                break;
            case PDF:
                openPdf(actionInfo, activity);
                break;
            case FromTaskCenter:
                finishFromTaskCenter(actionInfo, activity);
                break;
            case HeadlineRecommend:
                openHeadlineRecommend(activity);
                break;
            case CONCERN:
                postConcernDelayed(actionInfo, activity);
                break;
            case GoNordeBexStock:
                openNordeBexStock(activity, actionInfo);
                break;
            case JumpToMiniProgram:
                openMiniProgram(actionInfo, activity);
                break;
            case GetCommentInfo:
                handleWelfareTask(actionInfo, activity);
                break;
            case StockRadio:
                openStockRadio(activity);
                break;
            case SupportInfo:
                postSupportChanged(actionInfo);
                break;
            case OPEN_PRIVACY:
                openPrivacy(activity, actionInfo);
                break;
            case OPEN_PRIVACY_CONTENT_HEIGHT:
                postPrivacyContentHeight(actionInfo);
                break;
            case GetTitleAndContent:
                postTopicDetailTitle(activity, actionInfo);
                break;
            case COMPLIANCE_DIALOG:
                showComplianceDialog(activity);
                break;
            case OpenApplets:
                openApplets(activity, actionInfo);
                break;
            case UpdateDialog:
                new UpdateAlertDialog(activity).show();
                break;
            case TouristToShowPrivacyDialog:
                showTouristPrivacyDialog();
                break;
            case AuthorizeLogin:
                authorizeLogin(activity, actionInfo, webViewFragment);
                break;
            case BottomDialog:
                openBottomDialog(activity, actionInfo, webViewFragment);
                break;
            case ShareDialog:
                showShareDialog(activity, actionInfo, webViewFragment);
                break;
            // ShareGame has no break and runs into default, which only breaks, so it ends the same
            // way as the other cases.
            case ShareGame:
                shareGame(activity, actionInfo, webViewFragment);
            default:
                break;
        }
    }

    /**
     * No dialog is built here. The event only signals that the tourist privacy dialog should
     * appear, and a subscriber elsewhere shows it.
     */
    public static void showTouristPrivacyDialog() {
        EventBus.getDefault().post(new TouristPrivacyDialogEvent());
    }

    /**
     * Steps the web view back before asking for login. After a successful login it reads a stored
     * boolean. If the flag is false, the federated-login dialog appears and the action's URL loads
     * only from that dialog's callback. If it is true, the URL loads at once. Cancelling login
     * does nothing more, so the web view stays on the page it went back to.
     */
    public static void authorizeLogin(Activity activity, ActionInfo actionInfo, WebViewFragment webViewFragment) {
        webViewFragment.goBack();
        LoginHelper.requireLoginForResult(activity, "other", new LoginCallback() {
            @Override
            public void onSuccess(Instrumentation.ActivityResult result) {
                // The default is false, so a device that never stored this flag always sees the
                // dialog before the URL loads.
                boolean isFederatedLogin = MmkvUtils.getBooleanOrDefault("com.nortevio.silve", "HowBuy_Federated_Login",
                        false);
                if (!isFederatedLogin) {
                    // The dialog takes a Kotlin function that must return Unit, which is why the
                    // Java lambda returns null cast to Unit after loading the URL.
                    new FederatedLoginDialogFragment(() -> {
                        webViewFragment.loadUniteLoginUrl(actionInfo.howBuyUrl);
                        return (Unit) null;
                    })
                            .show(((FragmentActivity) activity).getSupportFragmentManager(),
                                    "FederatedLoginDialogFragment");
                } else {
                    webViewFragment.loadUniteLoginUrl(actionInfo.howBuyUrl);
                }
            }

            @Override
            public void onCancel() {}
        });
    }

    /**
     * Ignores the action and the fragment and always previews the same drawable share image. The
     * activity must be a FragmentActivity or the cast throws.
     */
    public static void showShareDialog(Activity activity, ActionInfo actionInfo, WebViewFragment webViewFragment) {
        SharePreviewKt.showImageResPreview((FragmentActivity) activity, R.drawable.share_activity);
    }

    /**
     * Reads the integer showShare from the payload. A value of 1 posts a show event and any other
     * number posts a hide event. A missing key or a non-numeric value makes getInt throw
     * JSONException; a null payload throws as well. The catch prints the error, and no event is
     * posted.
     */
    public static void shareGame(Activity activity, ActionInfo actionInfo, WebViewFragment webViewFragment){
        try {
            int showShare = actionInfo.data.getInt("showShare");
            if (showShare == 1) {
                EventBus.getDefault().post(new ShowShareGameEvent(new ShowShare(Boolean.TRUE)));
            } else {
                EventBus.getDefault().post(new ShowShareGameEvent(new ShowShare(Boolean.FALSE)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void registerBackPressListener(ActionInfo actionInfo, Activity activity) {
        boolean isWebView = (activity instanceof WebViewActivity);
    }

    /**
     * Opens the stock radio detail screen. Nothing from the action is passed along.
     */
    public static void openStockRadio(Activity activity) {
        activity.startActivity(StockRadioDetailActivity.Companion.createIntent(activity));
    }

    /**
     * Returns a persistent fallback id: the stored uuid if there is one, otherwise a new random
     * UUID. The new UUID is saved before it is returned, so later calls return the same value.
     * sendDeviceInfo uses this when the system oaid is empty or all zeros.
     */
    public static String getOaId() {
        String uuid = DeviceIdentity.getUuid();
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            DeviceIdentity.setUuid(uuid);
        }
        return uuid;
    }

    /**
     * Opens this app's page in the system settings, built from the package scheme plus the app's
     * own package name. It is started for result with request code 16061.
     */
    public static void openStorageSettings(ActionInfo actionInfo, Activity activity) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, 16061);
    }

    /**
     * Sends the user to the quote tab of MainActivity by passing QUOTE_TAB_INDEX, 1 and main_news
     * to startWithNewsTab.
     */
    public static void openChooseStock(Activity activity) {
        MainActivity.startWithNewsTab(activity, MainActivity.QUOTE_TAB_INDEX, 1, "main_news");
    }

    /**
     * Sets a flag on the cached user object chosen by action code, then passes that same object to
     * login with false so the change is stored. Only RiskAccessSuccess also posts
     * RiskAssessmentEvent. Any other code re-saves the user unchanged.
     */
    public static void updateUserRecognition(ActionInfo actionInfo, UserHelper.UserChangeListener userChangeListener) {
        User user = UserHelper.getInstance().getUser();
        JsActionCode actionCode = actionInfo.actionType;
        if (actionCode == JsActionCode.RecogniseSuccess) {
            user.hasRecognise = true;
        } else if (actionCode == JsActionCode.RiskAccessSuccess) {
            user.hasRiskAssessment = true;
            EventBus.getDefault().post(new RiskAssessmentEvent());
        }
        UserHelper.getInstance().login(user, false);
    }

    public static void copyMailAddress(ActionInfo actionInfo, Activity act) {
        MailHelper.copy(act, actionInfo.mail);
    }

    /**
     * Parses the payload into CommonDataInfo, copies its name field to the clipboard under the
     * label wechatAccount, shows a confirmation toast, and then lets closeAfterDelay open WeChat
     * 1.5 seconds later. Any failure, including a null payload, lands in the catch, is logged and
     * shows a not-found toast instead.
     */
    public static void copyWechatAccountName(ActionInfo actionInfo, Activity act) {
        String wechatNameKey = "wechatAccount";
        String wechatNameMsg = "公众号名称复制成功，请前往微信搜索";

        JSONObject jsonObject = actionInfo.data;
        Gson gson = new Gson();
        try {
            CommonDataInfo commonDataInfo = gson.fromJson(jsonObject.toString(), new TypeToken<CommonDataInfo>() {
            }.getType());
            ClipboardManager cmb = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText(wechatNameKey, commonDataInfo.name));
            ToastUtil.showToast(wechatNameMsg);
            closeAfterDelay(act);
        } catch (Exception e) {
            Logger.debugWithThrowable("copyWechatAccountName", e);
            ToastUtil.showToast("未找到对应信息");
        }
    }

    public static void openExternalUrl(Activity activity, ActionInfo actionInfo) {
        if (TextUtils.isEmpty(actionInfo.url) || isNonHttpsUrl(actionInfo.url)) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(actionInfo.url);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    public static boolean isNonHttpsUrl(String url) {
        return !TextUtils.isEmpty(url) && !url.startsWith("https://");
    }

    /**
     * Parses the payload, then requests both storage permissions. RxPermissions emits one combined
     * result, true only when every requested permission is granted, and saveQrCodeToAlbumGranted
     * either saves or reports failure. A parse error shows save_failed right away, and no
     * permission request is made.
     */
    public static void saveQrCodeToWechat(ActionInfo actionInfo, Activity act) {
        JSONObject jsonObject = actionInfo.data;
        Gson gson = new Gson();
        try {
            CommonDataInfo commonDataInfo = gson.fromJson(jsonObject.toString(), new TypeToken<CommonDataInfo>() {
            }.getType());
            new RxPermissions(act)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(aBoolean -> saveQrCodeToAlbumGranted(act, commonDataInfo, aBoolean));
        } catch (Exception e) {
            ToastUtil.showToast(act.getString(R.string.save_failed));
        }
    }


    /**
     * Parses url and title from the payload and opens the PDF viewer with them. If parsing fails,
     * the error is logged and a not-found toast replaces the screen.
     */
    public static void openPdf(ActionInfo actionInfo, Activity act) {
        JSONObject jsonObject = actionInfo.data;
        Gson gson = new Gson();
        try {
            PdfInfo pdfInfo = gson.fromJson(jsonObject.toString(), new TypeToken<PdfInfo>() {
            }.getType());
            PdfFileDisplayActivity.launch(act, pdfInfo.url, pdfInfo.title);
        } catch (Exception e) {
            Logger.debugWithThrowable("openPdf", e);
            ToastUtil.showToast("未找到对应信息");
        }
    }

    /**
     * Parses the payload first and returns silently on failure, so a bad payload never posts an
     * event. The event is then posted one second later through a Handler created with no Looper
     * argument. That constructor binds to the calling thread's Looper, so this must run on a
     * thread that has one, such as the main thread.
     */
    public static void postConcernDelayed(ActionInfo actionInfo, Activity act) {
        JSONObject jsonObject = actionInfo.data;
        Gson gson = new Gson();
        MyfocusListInfo myfocusListInfo;
        try {
            myfocusListInfo = gson.fromJson(jsonObject.toString(), new TypeToken<MyfocusListInfo>() {
            }.getType());
        } catch (Exception e) {
            return;
        }

        new Handler().postDelayed(() -> postFocusEvent(myfocusListInfo), 1000L);
    }

    /**
     * Wraps the code of the followed item in a TextCountHolder and posts it on the default
     * EventBus.
     */
    public static void postFocusEvent(MyfocusListInfo myfocusListInfo) {
        EventBus.getDefault().post(new TextCountHolder(myfocusListInfo.code));
    }

    /**
     * Sends the notification state to the page as a boolean, for example
     * {"NotificationSwitch":true}.
     */
    public static void reportNotificationSwitch(Activity activity, WebViewFragment webViewFragment) {
        boolean isOpen = NetworkUtils.isNotificationEnabled(activity);
        Map<Object, Object> params = new HashMap<>(1);
        params.put("NotificationSwitch", isOpen);
        sendParametersToWeb(activity, params, webViewFragment);
    }

    /**
     * Reports storage permission as a number, not a boolean: {"PhotoSwitch":1} when granted and 0
     * otherwise. The page therefore gets this switch and the notification switch in different
     * types.
     */
    public static void reportPhotoPermission(ActionInfo actionInfo, Activity activity, WebViewFragment webViewFragment) {
        int hasPermission = PermissionChecker.INSTANCE.hasStoragePermission(activity) ? 1 : 0;
        Map<Object, Object> params = new HashMap<>(1);
        params.put("PhotoSwitch", hasPermission);
        sendParametersToWeb(activity, params, webViewFragment);
    }

    /**
     * Posts WebFinishEvent before calling finish, so subscribers are told about the close before
     * this activity is asked to end.
     */
    public static void finishFromTaskCenter(ActionInfo actionInfo, Activity activity) {
        EventBus.getDefault().post(new WebFinishEvent());
        activity.finish();
    }

    /**
     * Serialises the map with Gson into a JSON object and passes it to the page's ytx:parameter
     * handler, with no callback. A null fragment makes this a no-op, so a host without a fragment
     * sends nothing to the page.
     */
    public static void sendParametersToWeb(Activity activityContext, Map<Object, Object> params, WebViewFragment webViewFragment) {
        if (webViewFragment == null) {
            return;
        }
        Gson gson = new Gson();
        String json = gson.toJson(params);
        webViewFragment.callJsHandler(json, null, "ytx:parameter");
    }

    /**
     * Acts only on completed tasks, then branches on typeCode. M101 updates the page's integral
     * widget tip and, when welfareCenter is "1", shows a reward dialog. The M105 code from
     * EventCodesKt shows only that dialog. M003 posts StrategyChosenTaskFinishEvent instead. Any
     * other code does nothing. All errors are logged and dropped, including parse failures and the
     * cast below.
     */
    public static void handleWelfareTask(ActionInfo actionInfo, Activity act) {
        JSONObject jsonObject = actionInfo.data;
        Gson gson = new Gson();
        try {
            WelfareCenterTaskListInfo info = gson.fromJson(jsonObject.toString(), new TypeToken<WelfareCenterTaskListInfo>() {
            }.getType());
            if (!info.isCompleted()) {
                return;
            }
            if (info.getTypeCode() != null && info.getTypeCode().equals("M101")) {
                // The M101 branch reaches the fragment through WebViewActivity, so any other host
                // throws ClassCastException, which the catch at the end absorbs.
                WebViewFragment webViewFragment = ((WebViewActivity) act).getWebViewFragment();
                // Shows the earned points at once, schedules a second prompt with 1500 and hides
                // the tip with 3000, in that order, so the three tip states play out one after
                // another.
                webViewFragment.getIntegralTaskDialog().showWidgetTip("已获得" + info.getIntegral() + "\r\n积分", true);
                webViewFragment.getIntegralTaskDialog().scheduleShowTip("点我赚更\n\r多积分", true, 1500L);
                webViewFragment.getIntegralTaskDialog().scheduleHideTip(false, 3000L);
                if (info.getWelfareCenter() != null && info.getWelfareCenter().equals("1")) {
                    new TaskRewardDialog(webViewFragment.getContext(), info.getTaskName(), info.getIntegral()).show();
                }
            } else if (info.getTypeCode() != null && info.getTypeCode().equals(EventCodesKt.codeM105())) {
                if (info.getWelfareCenter() != null && info.getWelfareCenter().equals("1")) {
                    new TaskRewardDialog(act, info.getTaskName(), info.getIntegral()).show();
                }
            } else if (info.getTypeCode() != null && info.getTypeCode().equals("M003")) {
                if (info.getWelfareCenter() != null && info.getWelfareCenter().equals("1")) {
                    EventBus.getDefault().post(new StrategyChosenTaskFinishEvent(info.getTaskName(), info.getIntegral()));
                }
            }
        } catch (Exception e) {
            Logger.debugWithThrowable("handleWelfareTask", e);
        }
    }

    /**
     * Opens MainActivity by passing tab 0, sub-index 0 and main_news to startWithNewsTab.
     */
    public static void openHeadlineRecommend(Activity activity) {
        MainActivity.startWithNewsTab(activity, 0, 0, "main_news");
    }

    /**
     * Collects imei, an oaid, the app version name and, when the app router service exists,
     * firstOpenTime and the user's md5Phone field, then sends them all to the page. Without the
     * router service, only imei, oaId and appVersion are sent.
     */
    public static void sendDeviceInfo(ActionInfo actionInfo, Activity activity, WebViewFragment webViewFragment) {
        String imei = DeviceInfo2.getImei(activity);
        String oaId = NBApplication.getInstance().getOaid();
        // An empty or all-zero oaid is replaced by a locally stored id
        if (!TextUtils.isEmpty(oaId)) {
            // matches() must cover the whole oaid, and the pattern allows only zeros and up to
            // four runs of '/' or '-' separators. A single character outside that set makes it
            // fail, and the system oaid is kept.
            Pattern pattern = Pattern.compile("[0]*[/-]*[0]*[/-]*[0]*[/-]*[0]*[/-]*[0]*");
            Matcher matcher = pattern.matcher(oaId);
            if (matcher.matches()) {
                oaId = getOaId();
            }
        } else {
            oaId = getOaId();
        }
        Map<Object, Object> params = new HashMap<>(2);
        params.put("imei", imei);
        params.put("oaId", oaId);
        params.put("appVersion", DeviceInfo2.getVersionName(activity));
        AppRouterService service = AppServiceRouter.getAppService();
        if (service != null) {
            params.put("firstOpenTime", service.getFirstOpenTime());
            params.put("identifyingCode", service.getUser().md5Phone);
        }
        sendParametersToWeb(activity, params, webViewFragment);
    }

    /**
     * Handles the combined permission result. True starts downloading commonDataInfo.url into the
     * album; false shows save_failed.
     */
    public static void saveQrCodeToAlbumGranted(Activity activity, CommonDataInfo commonDataInfo, Boolean aBoolean) {
        if (aBoolean) {
            saveQrCodeToAlbum(activity, commonDataInfo.url);
        } else {
            ToastUtil.showToast(activity.getString(R.string.save_failed));
        }
    }

    /**
     * Stores title and content in MMKV before any check, so the stored pair always reflects the
     * latest action, even when empty. If both are non-empty, SubtitleHolder(null) is posted.
     * Otherwise the method falls back to an imgUrl in the payload and posts it only when present
     * and non-empty. A null payload or one without imgUrl posts nothing.
     */
    public static void postTopicDetailTitle(Activity activity, ActionInfo actionInfo) {
        final String TOPIC_DETAIL_TITLE = "topic_detail_title";
        final String TOPIC_DETAIL_CONTENT = "topic_detail_content";

        String title = actionInfo.title;
        String content = actionInfo.content;
        MmkvUtils.putString2("com.nortevio.silve", TOPIC_DETAIL_TITLE, title);
        MmkvUtils.putString2("com.nortevio.silve", TOPIC_DETAIL_CONTENT, content);
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
            EventBus.getDefault().post(new SubtitleHolder(null));
        } else {
            JSONObject data = actionInfo.data;
            if (data != null) {
                if (!data.has("imgUrl")) {
                    return;
                }
                try {
                    String imgUrl = data.getString("imgUrl");
                    if (!TextUtils.isEmpty(imgUrl)) {
                        EventBus.getDefault().post(new SubtitleHolder(imgUrl));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Forwards the page's reported content height as a CountHolder event. A null action is
     * ignored.
     */
    public static void postPrivacyContentHeight(ActionInfo actionInfo) {
        if (actionInfo == null) {
            return;
        }
        int height = actionInfo.height;
        EventBus.getDefault().post(new CountHolder(height));
    }

    /**
     * Does nothing for a destroyed or finishing activity. URLs that WebViewActivityUtil treats as
     * account-opening URLs go to its permission-aware opener and stop there. A URL containing
     * visitor/detail gets videoPermission=0 when authorization has expired and 1 otherwise. The
     * final intent comes from the unspliced builder when noParameters is true, and from the plain
     * builder otherwise.
     */
    public static void openPrivacy(Activity activity, ActionInfo actionInfo) {
        if (activity.isDestroyed() || activity.isFinishing() || actionInfo == null) {
            return;
        }

        String url = actionInfo.pageUrl;
        if (WebViewActivityUtil.isOpenAccountUrl(url)) {
            WebViewActivityUtil.openUrlWithPermission(activity, url);
            return;
        }

        if (!TextUtils.isEmpty(url) && url.contains("visitor/detail")) {
            String videoPermission;
            if (AuthorizeExpiry.isAuthorizeExpired()) {
                videoPermission = "0";
            } else {
                videoPermission = "1";
            }
            url = new UrlBuilder(activity, url)
                    .addParam("videoPermission", videoPermission)
                    .build();
        }

        Intent intent;
        if (actionInfo.noParameters) {
            intent = WebViewActivityUtil.buildUnsplicedUrlIntent(activity, url);
        } else {
            intent = WebViewActivityUtil.buildPlainUrlIntent(activity, url);
        }
        activity.startActivity(intent);
    }

    /**
     * Copies every top-level payload key into a string map with optString, so numbers and nested
     * objects arrive in string form. An empty payload launches nothing. A null payload throws
     * inside the try and is only logged.
     */
    public static void openApplets(Activity activity, ActionInfo actionInfo) {
        try {
            JSONObject data = actionInfo.data;
            Iterator<String> keys = data.keys();
            HashMap<String, String> map = new HashMap<>();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, data.optString(key));
            }
            if (!map.isEmpty()) {
                AppletsLauncher.launch(activity, map);
            }
        } catch (Exception e) {
            Logger.debugWithThrowable("openApplets", e);
        }
    }

    /**
     * Writes the action URL under h5_url in its own MMKV file before posting JsNativeLoginEvent,
     * so any subscriber that reads that key sees the new URL. A null action is ignored.
     */
    public static void saveFinanceH5Url(Activity activity, ActionInfo actionInfo) {
        final String H5_URL = "h5_url";

        if (actionInfo == null) {
            return;
        }
        MmkvUtils.putString2("finance_file_name", H5_URL, actionInfo.url);
        EventBus.getDefault().post(new JsNativeLoginEvent());
    }

    /**
     * Parse failures are swallowed and leave imageListInfo null, and the check below turns that
     * into a silent return. Otherwise the image list, the start index and the save flag go to the
     * preview screen.
     */
    public static void showImagePreview(Activity activity, ActionInfo actionInfo) {
        JSONObject jsonObject = actionInfo.data;
        Gson gson = new Gson();
        ImageListInfo imageListInfo = null;
        try {
            imageListInfo = gson.fromJson(jsonObject.toString(), new TypeToken<ImageListInfo>() {
            }.getType());
        } catch (Exception e) {
        }
        if (imageListInfo == null) {
            return;
        }
        ImagePreviewActivity.start(activity, imageListInfo.imglist, imageListInfo.index, imageListInfo.isSave);
    }

    /**
     * Shows the single URL in a PictureDialog. An empty or null URL does nothing.
     */
    public static void showImage(Context context, ActionInfo actionInfo) {
        if (!TextUtils.isEmpty(actionInfo.url)) {
            new PictureDialog(context).showImage(actionInfo.url);
        }
    }

    /**
     * Uses the same permission chain as the QR helpers, but a successful save only shows a toast
     * and never opens WeChat.
     */
    public static void keepImage(Activity act, ActionInfo actionInfo) {
        JSONObject jsonObject = actionInfo.data;
        Gson gson = new Gson();
        try {
            CommonDataInfo commonDataInfo = gson.fromJson(jsonObject.toString(), new TypeToken<CommonDataInfo>() {
            }.getType());
            new RxPermissions(act)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(aBoolean -> saveImageAfterPermission(commonDataInfo, act, aBoolean));
        } catch (Exception e) {
            ToastUtil.showToast(act.getString(R.string.save_failed));
        }
    }

    public static void setTitleBarColor(ActionInfo actionInfo, Activity activity) {}

    /**
     * Uses the same chain as saveQrCodeToWechat, but success leads to saveQrCodeForWechat, which
     * runs the 400 ms WeChat step instead of the 1.5 second one.
     */
    public static void saveQrCodeForSaoYiSao(Activity activity, ActionInfo actionInfo) {
        JSONObject jsonObject = actionInfo.data;
        Gson gson = new Gson();
        try {
            CommonDataInfo commonDataInfo = gson.fromJson(jsonObject.toString(), new TypeToken<CommonDataInfo>() {
            }.getType());
            new RxPermissions(activity)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(aBoolean -> saveQrCodeForWechatGranted(activity, commonDataInfo, aBoolean));
        } catch (Exception e) {
            ToastUtil.showToast(activity.getString(R.string.save_failed));
        }
    }

    /**
     * Inflates the share layout, captures it as an image file and opens ShareFragment with that
     * image. Title and text start empty, and mini-program sharing is turned off. The activity must
     * be a FragmentActivity.
     */
    public static void openShareTdActivity(Activity activity) {
        Share share = new Share("", "");
        share.imagePath = ImageCapture.captureViewToFile(ImageCapture.inflateView(activity, R.layout.view_td_activity_share));
        share.shareMiniProgram = false;
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        ShareFragment.showShare(fragmentActivity.getSupportFragmentManager(), share);
    }

    public static void showComplianceDialog(Activity activity) {
        new ComplianceDialog(activity).show();
    }

    /**
     * Opens the mini program with the payload's type, source and bid, without the login checks
     * that goMiniProgram makes. The activity must be an NBBaseActivity; a parse failure shows a
     * toast and returns.
     */
    public static void openMiniProgram(ActionInfo actionInfo, Activity activity) {
        JSONObject jsonObject = actionInfo.data;
        Gson gson = new Gson();
        MiniProgramInfo miniProgramInfo = null;
        try {
            miniProgramInfo = gson.fromJson(jsonObject.toString(), new TypeToken<MiniProgramInfo>() {
            }.getType());
        } catch (Exception e) {
            ToastUtil.showToast("未找到对应信息");
            return;
        }
        WebLoginNavigator.openMiniProgramWithBid((NBBaseActivity) activity, miniProgramInfo.type, miniProgramInfo.source, miniProgramInfo.bid);
    }

    /**
     * Chooses the entry path by login state. A logged-in guest gets AssistantDialog instead. A
     * full user opens the mini program directly. A logged-out user goes through quick login, which
     * gets only the source, when quick login is available. Otherwise the guest opener is used with
     * the flag 1.
     */
    public static void goMiniProgram(Activity activity, ActionInfo actionInfo) {
        JSONObject jsonObject = actionInfo.data;
        Gson gson = new Gson();
        MiniProgramInfo miniProgramInfo;
        try {
            miniProgramInfo = gson.fromJson(jsonObject.toString(), new TypeToken<MiniProgramInfo>() {
            }.getType());
        } catch (Exception e) {
            ToastUtil.showToast("未找到对应信息");
            return;
        }
        if (UserHelper.getInstance().isLogin()) {
            if (UserHelper.getInstance().isGuestUser()) {
                new AssistantDialog(activity).show();
            } else {
                WebLoginNavigator.openMiniProgram((NBBaseActivity) activity, miniProgramInfo.type, miniProgramInfo.source);
            }
        } else if (QuickLoginChecker.isAvailable(NBApplication.getInstance())) {
            QuickLoginManager.getLazyInstance().quickLogin(activity, miniProgramInfo.source);
        } else {
            WebLoginNavigator.openMiniProgramForGuest((NBBaseActivity) activity, miniProgramInfo.type, miniProgramInfo.source, 1);
        }
    }

    /**
     * Copies name, market and code into a fresh Stock, with code stored as symbol, and opens its
     * detail screen. A parse failure shows a toast and returns before the Stock is used.
     */
    public static void openNordeBexStock(Activity activity, ActionInfo actionInfo) {
        JSONObject jsonObject = actionInfo.data;
        Gson gson = new Gson();
        Stock stock = new Stock();
        try {
            NordeBexStock info = gson.fromJson(jsonObject.toString(), new TypeToken<NordeBexStock>() {
            }.getType());
            stock.name = info.getName();
            stock.market = info.getMarket();
            stock.symbol = info.getCode();
        } catch (Exception e) {
            ToastUtil.showToast("未找到对应行情信息");
            return;
        }
        activity.startActivity(NordeBexDetailActivity.createIntent(activity, NordeBexDetailActivity.fromStock(stock)));
    }

    /**
     * Sets the risk-assessment title only when the host is WebViewActivity. Other hosts are left
     * unchanged, and the fall-through in dispatchAction still updates the user.
     */
    public static void showRiskAssessmentTitle(Context context) {
        if (context instanceof WebViewActivity) {
            ((WebViewActivity) context).titleBar.setTitle(context.getResources().getString(R.string.text_risk_assessment));
        }
    }

    /**
     * Maps rankPage to a PlateComponentType. An unknown rank page yields null and nothing opens.
     * Otherwise a single slide model is built, and ZenriMexActivity opens at position 0 with
     * sliding turned off, so only this plate is shown.
     */
    public static void openPlateList(Activity activity, ActionInfo actionInfo) {
        JSONObject jsonObject = actionInfo.data;
        Gson gson = new Gson();
        PlateInfo plateInfo = null;
        try {
            plateInfo = gson.fromJson(jsonObject.toString(), new TypeToken<PlateInfo>() {
            }.getType());
        } catch (Exception e) {
            ToastUtil.showToast("未找到对应行情信息");
            return;
        }
        PlateComponentType plateComponentType = PlateComponentType.Companion.fromRankPage(plateInfo.rankPage);
        if (plateComponentType != null) {
            ArrayList<QuoteListSlideModel> plateSlideData = new ArrayList<>();
            plateSlideData.add(new QuoteListSlideModel(plateInfo.plateName, plateComponentType,
                    plateInfo.plateCode, "", "other", "", 0, null, ""));
            Intent intent = new Intent(activity, ZenriMexActivity.class);
            intent.putExtra("plate_slide_show", false);
            intent.putExtra("plate_cur_position", 0);
            intent.putParcelableArrayListExtra("quote_list_slide_model", plateSlideData);
            activity.startActivity(intent);
        }
    }

    /**
     * source falls back to other when the payload has none or an empty one. The trailing true goes
     * to createIntent unchanged.
     */
    public static void openColumnDetail(Activity activity, ActionInfo actionInfo) {
        JSONObject jsonObject = actionInfo.data;
        Gson gson = new Gson();
        ColumnDetailInfo columnDetailInfo = null;
        try {
            columnDetailInfo = gson.fromJson(jsonObject.toString(), new TypeToken<ColumnDetailInfo>() {
            }.getType());
        } catch (Exception e) {
            ToastUtil.showToast("未找到对应栏目信息");
            return;
        }
        String source = "other";
        if (!TextUtils.isEmpty(columnDetailInfo.source)) {
            source = columnDetailInfo.source;
        }
        activity.startActivity(ColumnDetailActivity.Companion.createIntent(activity, columnDetailInfo.columnCode, source, true));
    }

    /**
     * Opens the publisher's home by id, using the fixed source tags article_page and
     * articledetail. A parse failure shows a toast instead.
     */
    public static void openPublisherDetail(Activity activity, ActionInfo actionInfo) {
        JSONObject jsonObject = actionInfo.data;
        Gson gson = new Gson();
        RecommendAuthor recommendAuthor = null;
        try {
            recommendAuthor = gson.fromJson(jsonObject.toString(), new TypeToken<RecommendAuthor>() {
            }.getType());
        } catch (Exception e) {
            ToastUtil.showToast("未找到对应发布人信息");
            return;
        }
        PublisherHomeActivity.startWithSource(activity, recommendAuthor.id, "article_page", "articledetail");
    }

    /**
     * Posts the news id and support state so listeners can refresh. Parse errors are ignored, and
     * no event is sent.
     */
    public static void postSupportChanged(ActionInfo actionInfo) {
        JSONObject jsonObject = actionInfo.data;
        Gson gson = new Gson();
        try {
            SupportInfo supportInfo = gson.fromJson(jsonObject.toString(), new TypeToken<SupportInfo>() {
            }.getType());
            EventBus.getDefault().post(new RecommendSupportRefreshEvent(supportInfo.circleNewsId, supportInfo.isSupport));
        } catch (Exception e) {
        }
    }

    /**
     * Passes the comment's content, ownership flag, ids and time to the fragment's copy/report
     * popup. The fragment must be non-null here.
     */
    public static void openBottomDialog(Activity activity, ActionInfo actionInfo, WebViewFragment webViewFragment){
        webViewFragment.showCopyReportPopup(actionInfo.content, actionInfo.isOwn, actionInfo.commentId,
                actionInfo.newsId, actionInfo.commentTime);
    }

    /**
     * An empty or missing url opens MainActivity on the mine tab. Any other url is routed through
     * BannerJumper with the source tags other and other.
     */
    public static void openMessageCenter(Activity activity, ActionInfo actionInfo) {
        JSONObject jsonObject = actionInfo.data;
        Gson gson = new Gson();
        CommonDataInfo commonDataInfo = null;
        try {
            commonDataInfo = gson.fromJson(jsonObject.toString(), new TypeToken<CommonDataInfo>() {
            }.getType());
        } catch (Exception e) {
            ToastUtil.showToast("未找到对应信息");
            return;
        }
        if (TextUtils.isEmpty(commonDataInfo.url)) {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("selected_tab", MainActivity.MINE_TAB_INDEX);
            activity.startActivity(intent);
        } else {
            BannerJumper.openIconContent(commonDataInfo.url, activity, "other", "other");
        }
    }

    /**
     * Checks first whether the stock name is a known index. A US or HK index opens with the index
     * object. Anything else opens with the parsed Stock. Every path uses the article_detail tag.
     */
    public static void openQuoteDetail(Activity activity, ActionInfo actionInfo) {
        JSONObject jsonObject = actionInfo.data;
        Gson gson = new Gson();
        Stock stock = null;
        try {
            stock = gson.fromJson(jsonObject.toString(), new TypeToken<Stock>() {
            }.getType());
        } catch (Exception e) {
            ToastUtil.showToast("未找到对应行情信息");
            return;
        }
        Object object = QuoteIndex.toQuoteObject(stock.name);
        if (object instanceof USIndex) {
            activity.startActivity(QuotationDetailActivity.buildIntent(activity, (USIndex) object,
                    "article_detail"));
        } else if (object instanceof HKIndex) {
            activity.startActivity(QuotationDetailActivity.buildIntent(activity, (HKIndex) object,
                    "article_detail"));
        } else {
            activity.startActivity(QuotationDetailActivity.buildIntent(activity, stock, "article_detail"));
        }
    }

    /**
     * Handles the permission result for the scan path. True downloads and saves the QR image;
     * false shows save_failed.
     */
    public static void saveQrCodeForWechatGranted(Activity activity, CommonDataInfo commonDataInfo, Boolean aBoolean) {
        if (aBoolean) {
            saveQrCodeForWechat(activity, commonDataInfo.url);
        } else {
            ToastUtil.showToast(activity.getString(R.string.save_failed));
        }
    }

    /**
     * Saves only once permission is granted. Success toasts that the image was saved and failure
     * shows save_failed. No WeChat step follows in either case.
     */
    public static void saveImageAfterPermission(CommonDataInfo commonDataInfo, Activity activity, Boolean aBoolean) {
        if (aBoolean) {
            ImageSaver.save(commonDataInfo.url, new ImageSaver.Callback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    ToastUtil.showToast("已保存");
                }

                @Override
                public void onFailure() {
                    ToastUtil.showToast(activity.getString(R.string.save_failed));
                }
            });
        } else {
            ToastUtil.showToast(activity.getString(R.string.save_failed));
        }
    }

    /**
     * Success shows the album toast and then schedules the 1.5 second WeChat opening. Failure only
     * shows save_failed.
     */
    public static void saveQrCodeToAlbum(Activity activity, String url) {
        ImageSaver.save(url, new ImageSaver.Callback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                ToastUtil.showToast("二维码已保存至相册，请前往微信识别");
                scheduleClose(activity);
            }

            @Override
            public void onFailure() {
                ToastUtil.showToast(activity.getString(R.string.save_failed));
            }
        });
    }

    /**
     * Success shows a toast and runs the 400 ms step. Failure also sends a tracking event whose
     * status is 3 when the WeChat app is installed and 4 when it is not.
     */
    public static void saveQrCodeForWechat(Activity activity, String url) {
        ImageSaver.save(url, new ImageSaver.Callback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                ToastUtil.showToast("已保存");
                scheduleShortClose(activity);
            }

            @Override
            public void onFailure() {
                ToastUtil.showToast(activity.getString(R.string.save_failed));
                boolean isInstall = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID").isWXAppInstalled();
                new SensorsDataHelper.SensorsDataBuilder()
                        .withElementContent("click_save_code_button")
                        .withParam("status", isInstall ? "3" : "4")
                        .track();
            }
        });
    }

    /**
     * Thin wrapper kept so save callbacks name the short-delay path separately from
     * closeAfterShortDelay itself.
     */
    public static void scheduleShortClose(Activity activity) {
        closeAfterShortDelay(activity);
    }

    /**
     * Thin wrapper around the 1.5 second path, used after a QR code is saved to the album.
     */
    public static void scheduleClose(Activity activity) {
        closeAfterDelay(activity);
    }

    // Opens the WeChat scanner shortly after the QR code was saved
    public static void closeAfterShortDelay(Activity activity) {
        // timer emits once after 400 ms. observeOn moves the callback to the main thread, and
        // onNext unsubscribes immediately after the WeChat check.
        rx.Observable.timer(400L, TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<Long>() {
            @Override
            public void onNext(Long aLong) {
                WechatHelper.trackWechatInstallCheck(activity);
                unsubscribe();
            }
        });
    }

    // Opens WeChat after a delay so the toast can be read first
    public static void closeAfterDelay(Activity activity) {
        // interval emits every 1.5 seconds, so unsubscribing inside the first onNext is what
        // limits this to one run. Without it, WeChat would be reopened on every tick.
        rx.Observable.interval(1500L, TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<Long>() {
            @Override
            public void onNext(Long aLong) {
                WechatHelper.openWechatIfInstalled(activity);
                unsubscribe();
            }
        });
    }

    /**
     * Needs an id in the payload, while periodNo is optional and defaults to "". A missing id
     * makes getString throw JSONException, which is logged, and nothing opens. The anchor IM id is
     * always 0 and the first argument is an empty string.
     */
    public static void openLivingRoom(ActionInfo actionInfo, Activity activity) {
        try {
            String liveRoomId = actionInfo.data.getString("id");
            String periodNo = getPeriodNo(actionInfo);
            int anchorImId = 0;
            activity.startActivity(PopularLiveRoomActivity.Companion.newIntent(activity, "", liveRoomId, periodNo, anchorImId));
        } catch (JSONException e) {
            Logger.debugWithThrowable("livingRoom", e);
        }
    }

    /**
     * The has() guard keeps an absent periodNo from throwing, so only a present key is read with
     * getString.
     */
    public static String getPeriodNo(ActionInfo actionInfo) throws JSONException {
        String periodNo = "";
        if (actionInfo.data.has("periodNo")) {
            periodNo = actionInfo.data.getString("periodNo");
        }
        return periodNo;
    }

    /**
     * Stops the shared player first, then asks the live-room router, if one is registered, to jump
     * to the live room.
     */
    public static void stopMediaPlayback() {
        PlayerConfig.getInstance().stop();
        if (RouterServices.getLiveRoomRouterService() != null) {
            RouterServices.getLiveRoomRouterService().jumpToLiveRoom();
        }
    }

    /**
     * Delegates to NetworkUtils to open the system notification settings for this app.
     */
    public static void openNotificationSettings(Activity activity) {
        NetworkUtils.openNotificationSettings(activity);
    }

}
