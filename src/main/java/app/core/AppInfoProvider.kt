/*
 * Supplies the A/B test library with client data through AbParamGetter: two OkHttp interceptors as
 * the experiment list, plus the push client id, product id, the logged-in user's token and a fixed
 * version string.
 */
package app.core

import abtest.AbParamGetter
import app.user.UserHelper
import app.util2.DeviceInfo2
import com.soltetec.dynamicdomain.DomainInterceptor
import com.soltetec.dynamicdomain.DomainSwitchInterceptor
import okhttp3.Interceptor

class AppInfoProvider : AbParamGetter {
    override fun getExperiments(): List<Interceptor> {
        return listOf(DomainInterceptor(), DomainSwitchInterceptor())
    }

    override fun getClientId(): String? = DeviceInfo2.getPushClientId()

    override fun getServerId(): String? {
        return DeviceInfo2.getProductId()
    }

    override fun getToken(): String? = UserHelper.getInstance().token

    /**
     * Same literal that UpdateHelper.isUpdateNeeded compares server versions against.
     */
    override fun getAppVersion(): String = "5.19.4"
}
