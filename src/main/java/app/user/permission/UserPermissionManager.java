/*
 * Keeps the logged-in user's permission list as a process-wide singleton. The list is loaded
 * lazily from JSON in MMKV on first read. savePermissions sets the in-memory list, stores it when
 * it is non-null, and posts UserPermissionChangedEvent. refreshPermissions fetches from the server
 * when logged in, passes the result to the repository, and then calls the registered callback. The
 * queries match entries by func code against a category and read the status code; each returns
 * false when the user is not logged in.
 */
package app.user.permission;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.user.UserPermissionBean;

import java.util.ArrayList;
import java.util.List;

import subscriber.ApiSubscriber;
import rx.schedulers.Schedulers;
import app.user.UserHelper;
import app.util.MmkvUtils;
import app.data.UserPermissionChangedEvent;

import org.greenrobot.eventbus.EventBus;

/***
 * 管理用户权限
 */
public class UserPermissionManager {
    private static UserPermissionManager instance;
    /**
     * One static repository, shared by every refresh.
     */
    private static UserPermissionRepository permissionApi = new UserPermissionRepository();

    /**
     * Null means not yet loaded from storage; once loaded it is never null again unless
     * savePermissions is given null.
     */
    private List<UserPermissionBean> permissions;
    /**
     * A single listener; setCallback replaces any earlier one.
     */
    private PermissionCallback callback;

    public static UserPermissionManager getInstance() {
        if (instance == null) {
            synchronized (UserPermissionManager.class) {
                if (instance == null) {
                    instance = new UserPermissionManager();
                }
            }
        }
        return instance;
    }

    /***
     * 重置权限
     */
    public void reset() {
        //清除权限以及相关状态
        permissions = new ArrayList<>();
        // Storing the empty list means a later lazy load finds "[]" rather than the previous
        // user's permissions.
        savePermissions(permissions);
    }

    /***
     * 刷新权限
     */
    public void refreshPermissions() {
        if (UserHelper.getInstance().isLogin()) {
            // No observeOn is applied here, so onNext and the callback run on the thread the
            // source emits on, which is the io scheduler unless the source itself switches.
            permissionApi.fetchUserPermissions()
                    .subscribeOn(Schedulers.io())
                    .subscribe(new ApiSubscriber<Result<List<UserPermissionBean>>>() {
                        @Override
                        public void onNext(Result<List<UserPermissionBean>> permissionBeans) {
                            permissionApi.onPermissionResult(permissionBeans);
                            if (callback != null) {
                                callback.onPermissionsUpdated();
                            }
                        }
                    });
        }
    }

    /**
     * Returns the first entry whose func equals the argument exactly, with no trimming, or null.
     * func must be non-null.
     */
    public UserPermissionBean findPermission(String func) {
        if (permissions == null) {
            String str = MmkvUtils.getString3("UserPermissionManager", "key_user_permission");
            if (!TextUtils.isEmpty(str)) {
                permissions = new Gson().fromJson(str, new TypeToken<List<UserPermissionBean>>() {
                }.getType());
            }
        }
        // Caching an empty list when nothing is stored means later calls do not read storage
        // again.
        if (permissions == null) {
            permissions = new ArrayList<>();
        }
        for (int i = 0; i < permissions.size(); i++) {
            if (func.equals(permissions.get(i).func)) {
                return permissions.get(i);
            }
        }
        return null;
    }

    /**
     * Returns the cached list itself, so changes a caller makes to it alter the manager's state.
     */
    public final List<UserPermissionBean> getPermissions() {
        if (permissions == null) {
            String str = MmkvUtils.getString3("UserPermissionManager", "key_user_permission");
            if (!TextUtils.isEmpty(str)) {
                permissions = new Gson().fromJson(str, new TypeToken<List<UserPermissionBean>>() {
                }.getType());
            }
        }

        if (permissions == null) {
            permissions = new ArrayList<>();
        }

        return permissions;
    }

    /**
     * True when any entry, in any category, is authorized or on trial.
     */
    public boolean hasAuthorized() {
        if (UserHelper.getInstance().isLogin()) {

            for (int i = 0; i < getPermissions().size(); i++) {
                UserPermissionBean userPermissionBean = getPermissions().get(i);
                if (userPermissionBean.permission == PermissionStatus.ANTHORIZED.getCode() || userPermissionBean.permission == PermissionStatus.TRIAL_AUTHORIZATION.getCode()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only the first entry whose trimmed func equals the category code decides; a null func counts
     * as "". For example, with entries " A " marked expired and "A" marked authorized, code "A"
     * matches the first and returns false.
     */
    public boolean hasStockAuthorized(StockCategory stockCategory) {
        if (UserHelper.getInstance().isLogin()) {

            for (int i = 0; i < getPermissions().size(); i++) {
                UserPermissionBean userPermissionBean = getPermissions().get(i);
                if (stockCategory.getCode().equals(userPermissionBean.func == null ? "" : userPermissionBean.func.trim())) {
                    if (PermissionStatus.ANTHORIZED.getCode() == userPermissionBean.permission || PermissionStatus.TRIAL_AUTHORIZATION.getCode() == userPermissionBean.permission) {
                        return true;
                    }
                    return false;
                }
            }
        }

        return false;
    }

    /**
     * Permission for the category as granted through the WeChat mini program (xcx mode). The
     * permission list has no separate mini-program entries, so this is the category's own
     * permission: it grants nothing that hasStockAuthorized does not.
     */
    public boolean hasXcxPermission(StockCategory stockCategory) {
        // A null category returns false here instead of reaching hasStockAuthorized.
        return stockCategory != null && hasStockAuthorized(stockCategory);
    }

    /**
     * Uses the same first-match rule as hasStockAuthorized, and is true only for the EXPIRE code.
     */
    public boolean isStockExpired(StockCategory stockCategory) {
        if (UserHelper.getInstance().isLogin()) {

            for (int i = 0; i < getPermissions().size(); i++) {
                UserPermissionBean userPermissionBean = getPermissions().get(i);
                if (stockCategory.getCode().equals(userPermissionBean.func == null ? "" : userPermissionBean.func.trim())) {
                    if (PermissionStatus.EXPIRE.getCode() == userPermissionBean.permission) {
                        return true;
                    }
                    return false;
                }
            }
        }

        return false;
    }


    public void savePermissions(List<UserPermissionBean> newPermissions) {
        this.permissions = newPermissions;
        // A null list clears only the memory cache, so the next read loads the stored JSON again.
        // The event is posted in both cases.
        if (newPermissions != null) {
            MmkvUtils.putString2("UserPermissionManager", "key_user_permission", new Gson().toJson(newPermissions));
        }
        EventBus.getDefault().post(new UserPermissionChangedEvent());
    }

    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    public interface PermissionCallback {
        void onPermissionsUpdated();
    }


}
