/*
 * Builds account HTTP requests for SMS codes, SMS and WeChat login, phone binding and account
 * removal, returning the Observables from HttpApiFactory services without subscribing. Phone
 * numbers pass through PhoneFormatter.normalize, and device and channel ids come from DeviceInfo2,
 * so callers supply only user input and tokens.
 */
package user;

import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.GGTLoginResult;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.SmsResult;
import com.sina.ggt.httpprovider.data.user.DestroyAccount;
import com.sina.ggt.httpprovider.data.user.GGTUserLoginBody;

import app.user.UserHelper;
import app.rx.convert.ObservableConverter;
import app.util2.DeviceInfo2;
import app.util2.PhoneFormatter;
import rx.Observable;

public class UserAccountApi  extends ObservableConverter{
    /**
     * Sends the code and its token together with the current user token from UserHelper.
     */
    public Observable<Result<String>> destroyAccount(String verifyCode, String token) {
        DestroyAccount destroyAccount = new DestroyAccount(verifyCode, token, UserHelper.getInstance().getToken());
        return HttpApiFactory.getGGTUserInfoApi2().destroyUserAccount(destroyAccount);
    }

    /**
     * The message channel, source id and tenant id come from DeviceInfo2; the result carries the
     * token later passed to smsLogin2.
     */
    public Observable<SmsResult> requestSmsCode(String phoneNumber) {
        return HttpApiFactory.getUserSmsApi().getVerifyCode(PhoneFormatter.normalize(phoneNumber), DeviceInfo2.getMessageChannel(), DeviceInfo2.getSourceId(), DeviceInfo2.getTenantId());
    }

    /**
     * The idfa argument carries whatever device id the caller passes; LoginPresenter passes
     * DeviceInfo2's unique device id.
     */
    public Observable<GGTLoginResult> smsLogin2(String phone, String verifyCode, String token, String idfa) {
        GGTUserLoginBody body = new GGTUserLoginBody();
        body.captcha = verifyCode;
        body.phone = PhoneFormatter.normalize(phone);
        body.serverId = DeviceInfo2.getProductId();
        body.smsToken = token;
        // Source id goes to activityId and tenant id to reffer, matching the order LoginPresenter
        // uses for wechatLogin2.
        body.activityId = DeviceInfo2.getSourceId();
        body.reffer = DeviceInfo2.getTenantId();
        body.idfa = idfa;
        return HttpApiFactory.getGGTUserInfoApi().smsLogin(body);
    }

    /**
     * Forwards every argument unchanged, with no normalization, since no phone number is sent.
     */
    public Observable<GGTLoginResult> wechatLogin2(String unionId,
                                                   String openId,
                                                   long legacyVersion,
                                                   String nickname,
                                                   String sex,
                                                   String headImgUrl,
                                                   String reffer,
                                                   String activityId,
                                                   String token) {
        return HttpApiFactory.getGGTUserInfoApi()
                .wechatLogin(unionId, openId, legacyVersion, nickname, sex, headImgUrl, reffer, activityId, token);
    }

    /**
     * Links a phone to a WeChat account: unlike smsLogin2, it sets unionid and the account token
     * but no source or tenant id.
     */
    public Observable<GGTLoginResult> wechatMergePhone2(String token,
                                                        String unionid,
                                                        String phone,
                                                        String verifyCode,
                                                        String verifyToken) {
        GGTUserLoginBody body = new GGTUserLoginBody();

        body.unionid = unionid;
        body.captcha = verifyCode;
        body.phone = PhoneFormatter.normalize(phone);
        body.serverId = DeviceInfo2.getProductId();
        body.token = token;
        body.smsToken = verifyToken;

        return HttpApiFactory.getGGTUserInfoApi().wechatMergePhone(body);
    }
}
