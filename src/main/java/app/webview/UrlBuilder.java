package app.webview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.soltetec.newstar.base.routerService.AppRouterService;
import com.soltetec.newstar.module.NBApplication;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

import app.miniprogram.MiniProgramRepository;
import app.router.AppServiceRouter;
import app.settings2.DeviceIdentity;
import app.user.UserHelper;
import app.user.permission.UserPermissionManager;
import app.util2.DeviceInfo2;
import app.util2.RemoteConfig;

public class UrlBuilder {
    /**
     * Null when the constructor got an empty URL, which makes build() return null.
     */
    public Uri uri;

    /**
     * Parameters written as the query by build(); a key repeated in the source URL keeps only the
     * value getQueryParameter returns, which is its first.
     */
    public HashMap<String, String> params = new HashMap<>();
    /**
     * Pairs appended after the fragment by build(), skipped for keys already present there.
     */
    public HashMap<String, String> fragmentParams = new HashMap<>();

    public Context context;

    public UrlBuilder(Context context, String url) {
        this.context = context.getApplicationContext();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String realUrl = url;
        if (!realUrl.startsWith("http://") && !realUrl.startsWith("https://")) {
            realUrl = "http://" + realUrl;
        }
        uri = Uri.parse(realUrl);
        Set<String> params = uri.getQueryParameterNames();
        if (params == null || params.isEmpty()) {
            return;
        }
        for (String key : params) {
            this.params.put(key, uri.getQueryParameter(key));
        }
    }

    public static String getOrCreateUuid() {
        // A random UUID is generated once and stored through DeviceIdentity, so later calls return
        // the same value.
        String uuid = DeviceIdentity.getUuid();
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            DeviceIdentity.setUuid(uuid);
        }
        return uuid;
    }

    public String build() {
        if (uri == null) {
            return null;
        }
        Uri.Builder builder = uri.buildUpon();
        // The query is rebuilt only from params, so its order follows the HashMap rather than the
        // source URL.
        builder.clearQuery();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        Uri build = builder.build();
        StringBuffer stringBuffer = new StringBuffer(build.toString());
        int endFragment = stringBuffer.lastIndexOf("#");
        // Without a '#', nothing more is added and fragmentParams are ignored.
        if (endFragment == -1) {
            return stringBuffer.toString();
        }
        int endQuery = stringBuffer.lastIndexOf("?");
        if (!fragmentParams.isEmpty()) {
            // If the last '?' comes before '#', the fragment has no query of its own, so one is
            // opened. Example: "...?a=1#/page" with x=2 ends as "...?a=1#/page?&x=2".
            if (endFragment > endQuery) {
                stringBuffer.append("?");
            }
            for (Map.Entry<String, String> stringStringEntry : fragmentParams.entrySet()) {
                // A key is looked for as "key=" only after the '#', and values are appended as
                // given, without encoding.
                if (stringBuffer.indexOf(stringStringEntry.getKey() + "=", endFragment) == -1) {
                    stringBuffer.append("&" + stringStringEntry.getKey() + "=" + stringStringEntry.getValue());
                }
            }
        }
        return stringBuffer.toString();
    }

    public UrlBuilder withAppCode() {
        params.put("appCode", DeviceInfo2.getBundleId());
        return this;
    }

    public UrlBuilder withAppVersion(boolean override) {
        // With override true, appVersion is replaced only if the URL already carried it; with
        // false it is always set.
        putParam("appVersion", "5.19.4", override);
        return this;
    }

    public UrlBuilder withArticlePermission() {
        String value = UserPermissionManager.getInstance().hasAuthorized() ? "1" : "0";
        return addParam("articlePermission", value);
    }

    public UrlBuilder withDeviceInfo() {
        // anonymousId, imei, oaid and firstOpenTime fall back to "" when their lookup is empty.
        params.put("deviceToken", DeviceInfo2.getPushClientId());
        params.put("showPermission", String.valueOf(UserHelper.getInstance().getUser().userType));
        params.put("spread", RemoteConfig.isVersionChannelAllowed(context) ? "1" : "0");
        String anonymousId = SensorsDataHelper.getAnonymousId(context);
        params.put("anonymousId", TextUtils.isEmpty(anonymousId) ? "" : anonymousId);
        String imei = DeviceInfo2.getImei(context);
        params.put("imei", TextUtils.isEmpty(imei) ? "" : imei);
        String oaid = NBApplication.getInstance().getOaid();
        // An oaid made only of zeros, optionally split by '-' or '/', is treated as missing and
        // replaced by the persisted UUID from getOrCreateUuid.
        if (TextUtils.isEmpty(oaid) || Pattern.compile("[0]*[/-]*[0]*[/-]*[0]*[/-]*[0]*[/-]*[0]*").matcher(oaid).matches()) {
            oaid = getOrCreateUuid();
        }
        params.put("oaid", TextUtils.isEmpty(oaid) ? "" : oaid);
        AppRouterService appService = AppServiceRouter.getAppService();
        String firstOpenTime = "";
        // identifyingCode is set only when an app service is available; otherwise firstOpenTime
        // stays "".
        if (appService != null) {
            firstOpenTime = appService.getFirstOpenTime();
            params.put("identifyingCode", appService.getUser().md5Phone);
        }
        params.put("firstOpenTime", !TextUtils.isEmpty(firstOpenTime) ? firstOpenTime : "");
        params.put("bid", MiniProgramRepository.getBid2());
        return this;
    }

    public UrlBuilder withProductionEnv() {
        return addParam("env", "production");
    }

    /**
     * override 为 true 时，只有原来已经有值的才能设置
     */
    public UrlBuilder putParam(String key, String value, boolean override) {
        if (override && !params.containsKey(key)) {
            return this;
        }
        params.put(key, value);
        return this;
    }

    public UrlBuilder addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public UrlBuilder withRoomToken() {
        params.put("roomToken", UserHelper.getInstance().getUser().roomToken);
        return this;
    }

    public UrlBuilder withToken() {
        String token = UserHelper.getInstance().getToken();
        return addParam("token", TextUtils.isEmpty(token) ? "" : token);
    }

    public UrlBuilder withUid() {
        params.put("uid", UserHelper.getInstance().getUsername());
        return this;
    }

    public UrlBuilder withUserToken() {
        String token = UserHelper.getInstance().getToken();
        return addParam("userToken", TextUtils.isEmpty(token) ? "" : token);
    }
}
