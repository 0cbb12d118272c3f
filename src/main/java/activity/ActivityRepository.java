/*
 * Builds the requests that the activity presenter subscribes to. Most methods call an API from
 * HttpApiFactory and deliver on the main thread through RxSchedulers, returning RxJava 1
 * observables. Status text, sign-in status and welfare info instead come from an
 * IntegralCenterModel as RxJava 2 observables. Game-related calls identify the activity by the app
 * type from DeviceInfo2 and the server by its legacy version value.
 */
package activity;

import android.app.Activity;

import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.BannerData;
import com.sina.ggt.httpprovider.data.BannerResult;
import com.sina.ggt.httpprovider.data.IconListInfo;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.integral.UserWelfareInfo;
import com.sina.ggt.httpprovider.data.simulateStock.JoinGameSuccess;
import com.sina.ggt.httpprovider.data.simulateStock.SimulateGameTime;
import com.sina.ggt.httpprovider.data.simulateStock.UserGameInfoMe;
import com.sina.ggt.httpprovider.data.user.UserSign;

import integral.IntegralCenterModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.banner3.ActivityStatus;
import app.banner3.BannerPosition;
import app.banner3.BannerRepository;
import app.banner3.ContentType2;
import app.banner3.OrderByType;
import app.banner3.SortDirection;
import app.banner3.VisibilityStatus;

import app.rx.convert.ObservableConverter;

import app.user.UserHelper;

import app.util2.DeviceInfo2;


import schedulers.RxSchedulers;

import icon.IconPlacement;

public class ActivityRepository extends ObservableConverter {
    /**
     * Source of the RxJava 2 calls; created together with the repository.
     */
    public IntegralCenterModel dataService = new IntegralCenterModel();//model

    public ActivityRepository() {
    }

    /**
     * Delegates to fetchFileCount and adds no scheduler, so results arrive on whatever thread that
     * call uses; fetchWelfareInfo works the same way.
     */
    public Observable<Result<String>> fetchStatusText() {
        return dataService.fetchFileCount();
    }

    public rx.Observable<Result<Integer>> fetchFocusNum() {
        return HttpApiFactory.getNewStockApi().getFocusNum().observeOn(RxSchedulers.mainThread());
    }

    /**
     * 我的活动中心焦点图
     */
    public rx.Observable<BannerResult> fetchHomeBanners() {
        // The query combines fixed enum values (current activities, activity content type, hidden
        // status, my-activity-center position, sort direction and order) with the current user
        // type and the user's md5Phone from UserHelper.
        return HttpApiFactory.getBannerApi()
                .getHomeBannerList(ActivityStatus.ACTIVITY_STATUS_NOW.value, ContentType2.ACTIVITY_TYPE.value,
                        "com.nortevio.silver", VisibilityStatus.HIDDEN_STATUS.value, BannerPosition.BANNER_MY_ACTIVITY_CENTER.value, UserHelper.getInstance().getUserType(),
                        SortDirection.BANNER_DIRECTION.value, OrderByType.BANNER_ORDERBY.value, UserHelper.getInstance().getUser().md5Phone)
                .observeOn(RxSchedulers.mainThread());
    }

    public rx.Observable<Result<List<BannerData>>> fetchMineBanners() {
        return BannerRepository.fetchBannersRx(ContentType2.ACTIVITY_TYPE.value, BannerPosition.BANNER_MINE_BANNER.value);
    }

    /**
     * 功能列表数据获取
     */
    public rx.Observable<Result<List<IconListInfo>>> fetchServiceIcons(Boolean isShenSong) {
        // The chosen location is sent to getIcons together with the app's package name string.
        String iconLocation = isShenSong ? IconPlacement.MY_SERVICE_ICON.getLocation() : IconPlacement.MY_SERVICE_SONG_SHEN.getLocation();
        return HttpApiFactory.getNewStockApi().getIcons("com.nortevio.silver", iconLocation).observeOn(RxSchedulers.mainThread());
    }

    /**
     * 获取比赛时间
     */
    public rx.Observable<Result<SimulateGameTime>> fetchGameTime(Activity activity) {
        return HttpApiFactory.getNewStockApi().getIxreVikActivityTime(DeviceInfo2.getAppType(activity)).observeOn(RxSchedulers.mainThread());
    }

    /**
     * 获取用户是否参赛
     */
    public rx.Observable<Result<Boolean>> fetchJoinStatus(Activity activity) {
        // Request keys: activityId from the app type and serverId from the legacy version value.
        // applyJoinGame sends the same pair, and fetchUserGameInfo adds dataType.
        Map<String, Object> map = new HashMap<>();
        map.put("activityId", DeviceInfo2.getAppType(activity));
        map.put("serverId", DeviceInfo2.getLegacyVersion());
        return HttpApiFactory.getNewStockApi()
                .getUserJoinTradeGame(map)
                .observeOn(RxSchedulers.mainThread());
    }

    public Observable<Result<UserSign>> fetchUserSign() {
        // Uses the RxJava 2 Android main-thread scheduler, while the rx.Observable methods use
        // RxSchedulers.
        return dataService.fetchUserSignInfo()
                .observeOn(AndroidSchedulers.mainThread());

    }

    public Observable<Result<UserWelfareInfo>> fetchWelfareInfo() {
        return dataService.fetchUserWelfareInfo();
    }

    public rx.Observable<Result> logout3(String token) {
        // No observeOn here; the presenter switches to the main thread itself.
        return HttpApiFactory.getGGTUserInfoApi()
                .logout(token, DeviceInfo2.getLegacyVersion());
    }

    public rx.Observable<Result<UserGameInfoMe>> fetchUserGameInfo(Activity activity) {
        Map<String, Object> map = new HashMap<>();
        map.put("activityId", DeviceInfo2.getAppType(activity));
        map.put("serverId", DeviceInfo2.getLegacyVersion());
        // dataType is fixed at 0 for this query.
        map.put("dataType", 0);

        return HttpApiFactory.getNewStockApi()
                .queryUserActivityInfo(map)
                .observeOn(RxSchedulers.mainThread());
    }


    public rx.Observable<Result<JoinGameSuccess>> applyJoinGame(Activity activity) {
        Map<String, Object> map = new HashMap<>();
        map.put("activityId", DeviceInfo2.getAppType(activity));
        map.put("serverId", DeviceInfo2.getLegacyVersion());

        return HttpApiFactory.getNewStockApi()
                .userApplyJoinGame(map)
                .observeOn(RxSchedulers.mainThread());
    }
}
