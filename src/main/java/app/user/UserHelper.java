/*
 * Keeps the current user in memory and, as Gson JSON, in a MmkvUtils store. Around that user it
 * runs login, logout, profile refresh and push token upload. getUser lazily restores the stored
 * JSON or falls back to an empty User, so it never returns null, and isLogin just means the token
 * is non-empty. login and logout both rewrite the stored JSON and report the profile; login then
 * refreshes permissions and logout resets them. refreshUserInfo fetches fresh data and feeds it
 * back through login.
 */
package app.user;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.nortevio.logutil.Logger;
import com.soltetec.newstar.module.AppInitializer;
import com.soltetec.newstar.module.NBApplication;
import com.soltetec.newstar.module.UserSessionManager;
import com.sina.ggt.domain.config.PageType;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.GGTLoginResult;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.User;
import com.sina.ggt.sensorsdata.SensorsDataHelper;
import com.sina.ggt.skin.SkinManager;
import com.sina.ggt.skin.SkinTheme;

import app.base.arch.ApiResultException;
import app.user.permission.UserPermissionManager;
import app.util.MmkvUtils;
import app.util2.AppUtils2;
import app.util2.DeviceInfo2;
import app.util2.PhoneFormatter;
import mivarex.TradeHelper;
import subscriber.ApiSubscriber;
import config.EnvConfig;
import schedulers.RxSchedulers;

import java.lang.reflect.Type;

/**
 * 用户登录
 */
public class UserHelper {
    public static volatile transient UserHelper instance;
    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check stops two threads from each creating one.
     */
    public static UserHelper getInstance() {
        if (instance == null) {
            synchronized (UserHelper.class) {
                if (instance == null) {
                    instance = new UserHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Stock head image URL. saveUserInfo blanks a head image equal to it before storing.
     */
    public String defaultHeadImage = EnvConfig.getBaseUrl(PageType.UPLOADS) + "production/base/default.png";

    /**
     * Cached user, set by login, logout or the first getUser call.
     */
    public transient volatile User user;

    public static void uploadPushToken() {
        String pushToken = DeviceInfo2.getPushClientId();
        // Nothing is sent while the push client id is empty.
        if (!TextUtils.isEmpty(pushToken)) {
            savePushToken2(NBApplication.getInstance(), pushToken);
        }
    }

    public static void savePushToken2(Context context, String token) {
        User user = getInstance().getUser();
        String userType = user.userType + "";

        String imei = null;
        PackageManager pm = context.getPackageManager();
        // The device id is read only when READ_PHONE_STATE is granted; otherwise null is sent.
        boolean permission = (PackageManager.PERMISSION_GRANTED == pm.checkPermission("android.permission.READ_PHONE_STATE", context.getPackageName()));
        if (permission) {
            imei = DeviceInfo2.getImei(context);
        }

        HttpApiFactory.getPushApi().savePushToken(Build.MANUFACTURER, Build.BRAND, DeviceInfo2.getDeviceModel(),
                DeviceInfo2.getOsVersion(), AppUtils2.getDeviceUuid(context), user.token, userType,
                token, DeviceInfo2.getBundleId(), DeviceInfo2.getLegacyVersion() + "", "5.19.4", imei)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Result<String>>() {

                    @Override
                    public void onApiError(ApiResultException error) {
                        super.onApiError(error);
                        Logger.debugWithTag("UserHelper", "err" + error.getErrorMessage());
                    }

                    // The response is only logged.
                    @Override
                    public void onNext(Result<String> tokenResult) {
                        Logger.debugWithTag("UserHelper", "result" + tokenResult);
                    }
                });
    }

    /**
     * 退出操作，清空用户信息。
     */
    public void logout() {
        // The user is replaced before uploadPushToken runs, so any upload sends the new empty
        // User's token and type.
        user = new User();
        saveUserInfo(user);
        setImEnabled(false);
        uploadPushToken();

        TradeHelper.getInstance().clearCache();

        reportProfile(user);

        SensorsDataHelper.logout(NBApplication.getInstance());
        UserPermissionManager.getInstance().reset();

        //游戏中心清空数据
        MmkvUtils.removeKey("mmkv_file_name_game", "has_apply_game");
        MmkvUtils.clearStore("mmkv_file_task_info_file_name");
    }

    public long getLoginTime() {
        return MmkvUtils.getLong2("NewUserHelper", "login_time");
    }

    /**
     * 检查用户登录状态
     *
     * @return 1: 未登录
     * 2: 已登录，但未开通投顾微信
     * 3: 已登录，已开通投顾微信
     */
    public int getLoginStatus() {
        // The order gives 1 with no token, 2 when logged in without the invest field, and 3
        // otherwise.
        if (!isLogin()) {
            return 1;
        }

        if (!hasInvestWechat()) {
            return 2;
        }

        return 3;
    }

    public String getToken() {
        // This goes through getUser, so the user is never null here.
        return getUser().token;
    }

    public User getUser() {
        if (user == null) {
            // Restores the JSON that saveUserInfo writes under the same store and key.
            String userJson = MmkvUtils.getString3("NewUserHelper", "new_user_info");
            if (!TextUtils.isEmpty(userJson)) {
                user = new Gson().fromJson(userJson, User.class);
            }
        }

        if (user == null) {
            // The empty fallback is not saved.
            user = new User();
        }
        return user;
    }

    /**
     * The numeric user id as text; empty while logged out.
     */
    public String getUserId() {
        return isLogin() ? String.valueOf(getUser().id) : "";
    }

    /**
     * The user whose email the password reset is sent to, i.e. the current user.
     */
    public User getFdUser() {
        // Returns the same object as getUser.
        return getUser();
    }

    /**
     * 是否开通交易账户：已登录且至少有一个交易账户
     */
    public boolean hasOpenedAccount() {
        // A null or empty tradeAccount counts as not opened.
        return isLogin() && getUser().tradeAccount != null && !getUser().tradeAccount.isEmpty();
    }

    /**
     * True while the loaded skin is the "dark" one; no skin counts as light.
     */
    public boolean isDarkTheme() {
        SkinTheme theme = SkinManager.getInstance().getCurrentSkin();
        return theme != null && "dark".equals(theme.name);
    }

    public String getUsername() {
        // A null username becomes an empty string.
        return TextUtils.isEmpty(getUser().username) ? "" : getUser().username;
    }

    public String getMaskedPhone() {
        String phone = getUser().getPhone();
        // A null or empty phone returns "" without calling maskPhone.
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        return PhoneFormatter.maskPhone(phone);
    }

    public int getUserType() {
        // Returns 0 while logged out, whatever type is stored.
        return isLogin() ? getUser().userType : 0;
    }

    /**
     * 判断用户是否开通投顾
     */
    public boolean hasInvestWechat() {
        // Requires login, a non-null attachment and a non-empty investWechat.
        return isLogin() && getUser().attachment != null && !TextUtils.isEmpty(getUser().attachment.investWechat);
    }

    public boolean isImEnabled() {
        // Reads the flag that setImEnabled writes; logout sets it to false.
        return MmkvUtils.getBoolean2("NewUserHelper", "im_enable");
    }

    public boolean isTestMode() {
        return false;
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * A logged-in user without a bound phone number (guests are asked for one, see needPhone).
     */
    public boolean isGuestUser() {
        return isLogin() && TextUtils.isEmpty(getUser().getPhone());
    }

    public final void reportProfile(User user) {
        // Serializes only fields marked @Expose and writes Boolean values as "1" or "0".
        SensorsDataHelper.profileSet(NBApplication.getInstance(), new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .registerTypeAdapter(Boolean.class, new JsonSerializer<Boolean>() {
                    @Override
                    public JsonElement serialize(Boolean src, Type typeOfSrc, JsonSerializationContext context) {
                        return new JsonPrimitive(src ? "1" : "0");
                    }
                })
                .create()
                .toJson(user)
        );
    }

    /**
     * 登录操作，将User赋给UserHelper的user变量，并且保存到本地
     */
    public void login(User u, boolean triggerListeners) {
        // A null head image becomes "".
        if (TextUtils.isEmpty(u.headImage)) {
            u.headImage = "";
        }

        // Order: cache the user, persist it, record the first login time and report the profile.
        // Permissions are refreshed last, once the new user is in place.
        this.user = u;
        saveUserInfo(u);
        saveLoginTime(System.currentTimeMillis());

        reportProfile(u);

        UserPermissionManager.getInstance().refreshPermissions();
    }

    public final void saveUserInfo(User u) {
        if (u != null) {
            // A head image equal to defaultHeadImage is stored as "". This also changes the passed
            // object, and a null user is ignored.
            if (defaultHeadImage.equals(u.headImage)) {
                u.headImage = "";
            }
            MmkvUtils.putString2("NewUserHelper", "new_user_info", new Gson().toJson(u));
            AppInitializer.getInstance().initSensorsUserInfo();
        }
    }

    public void setImEnabled(boolean enabled) {
        MmkvUtils.putBoolean2("NewUserHelper", "im_enable", enabled);
    }

    public void saveLoginTime(long time) {
        // Writes only while getLoginTime reads 0, so later logins keep the first recorded time.
        if (getLoginTime() == 0) {
            MmkvUtils.putLong2("NewUserHelper", "login_time", time);
        }
    }

    /**
     * 刷新保存的用户信息
     */
    public void refreshUserInfo() {
        // Without a token there is nothing to refresh with.
        if (!getInstance().isLogin()) {
            return;
        }
        HttpApiFactory.getGGTUserInfoApi().tokenGetInfo(getInstance().getToken(), DeviceInfo2.getLegacyVersion())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new ApiSubscriber<GGTLoginResult>() {
                    @Override
                    public void onNext(GGTLoginResult result) {
                        if (result.isNewSuccess() && result.data != null) {
                            // A response without a token keeps the current one, so login does not
                            // drop isLogin.
                            if (TextUtils.isEmpty(result.data.token)) {
                                result.data.token = getInstance().getUser().token;
                            }
                            UserHelper.getInstance().login(result.data, true);
                            // The IM login runs only if the refreshed user still has a token.
                            if (UserHelper.getInstance().isLogin()) {
                                UserSessionManager.loginIm(NBApplication.getInstance());
                            }
                        }

                    }
                });
    }

    public interface UserChangeListener {

    }


}
