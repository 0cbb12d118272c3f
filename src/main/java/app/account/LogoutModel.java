/*
 * Builds the logout request by calling the user-info API with the session token and the value of
 * DeviceInfo2.getLegacyVersion().
 */
package app.account;

import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.Result;

import app.rx.convert.ObservableConverter;
import app.util2.DeviceInfo2;

import rx.Observable;

public class LogoutModel extends ObservableConverter {
    public Observable<Result> logout(String token) {
        return HttpApiFactory.getGGTUserInfoApi().logout(token, DeviceInfo2.getLegacyVersion());
    }
}
