/*
 * Builds the two league-game requests: one checks whether the user has joined, and one applies to
 * join. Both send the same parameters: activityId from the device's app type and serverId from the
 * legacy version value. Results are delivered on the Android main thread, so presenter subscribers
 * can update views directly.
 */
package app.signal.ui;

import android.app.Activity;

import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.simulateStock.JoinGameSuccess;

import java.util.HashMap;
import java.util.Map;

import app.rx.convert.ObservableConverter;

import app.util2.DeviceInfo2;

import rx.Observable;

import rx.android.schedulers.AndroidSchedulers;
public class SimulateGameModel extends ObservableConverter {

    public Observable<Result<Boolean>> requestJoinTradeGame(Activity context) {
        Map<String, Object> params = new HashMap<>();
        String appType = DeviceInfo2.getAppType(context);
        params.put("activityId", appType);
        params.put("serverId", DeviceInfo2.getLegacyVersion());
        // observeOn moves only delivery to the main thread; the thread the request itself runs on
        // is set by the API layer.
        return HttpApiFactory.getNewStockApi().getUserJoinTradeGame(params)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<JoinGameSuccess>> requestApplyJoinGame(Activity context) {
        Map<String, Object> params = new HashMap<>();
        String appType = DeviceInfo2.getAppType(context);
        params.put("activityId", appType);
        params.put("serverId", DeviceInfo2.getLegacyVersion());
        return HttpApiFactory.getNewStockApi().userApplyJoinGame(params)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
