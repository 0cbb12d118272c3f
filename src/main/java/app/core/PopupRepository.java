/*
 * Builds the two network requests the popup presenter subscribes to: the simulated-game activity
 * time keyed by the app type, and the version check keyed by platform, app code and version name.
 * Both deliver their results on the main thread, so subscribers can update views directly.
 */
package app.core;

import android.app.Activity;

import app.rx.convert.ObservableConverter;
import app.util2.DeviceInfo2;

import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.AppNewVersion;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.simulateStock.SimulateGameTime;

import rx.Observable;
import schedulers.RxSchedulers;

public class PopupRepository extends ObservableConverter {

    public Observable<Result<SimulateGameTime>> fetchSimulateGameTime(Activity context) {
        String type = DeviceInfo2.getAppType(context);
        return HttpApiFactory.getNewStockApi()
                .getIxreVikActivityTime(type)
                .observeOn(RxSchedulers.mainThread());
    }

    public Observable<Result<AppNewVersion>> fetchAppVersion(String versionName) {
        final String platform = "android";
        String appCode = AppCodeHelper.buildAppCode();
        return HttpApiFactory.getNewStockApi()
                .getCheckAppVersion(platform, appCode, versionName)
                .observeOn(RxSchedulers.mainThread());
    }
}
