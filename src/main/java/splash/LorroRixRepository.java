/*
 * Network calls for the current activity's timing and the user's join state. Both use the shared
 * new-stock API, build the activity id from the given Activity, and deliver results on the Android
 * main thread so subscribers can update views directly.
 */
package splash;

import android.app.Activity;

import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.simulateStock.SimulateGameTime;

import java.util.HashMap;
import java.util.Map;

import app.util2.DeviceInfo2;

import rx.Observable;

import app.rx.convert.ObservableConverter;

public class LorroRixRepository extends ObservableConverter {
    public Observable<Result<SimulateGameTime>> fetchIxreVikTime(Activity activity) {
        return HttpApiFactory.getNewStockApi().getIxreVikActivityTime(DeviceInfo2.getActivityId(activity)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Observable<Result<Boolean>> fetchJoinStatus(Activity activity) {
        // The server id does not depend on the passed Activity, unlike the activity id.
        Map<String, Object> params = new HashMap<>();
        params.put("activityId", DeviceInfo2.getActivityId(activity));
        params.put("serverId", DeviceInfo2.getServerId());
        return HttpApiFactory.getNewStockApi().getUserJoinTradeGame(params).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
