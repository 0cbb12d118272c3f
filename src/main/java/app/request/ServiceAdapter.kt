package app.request

import app.user.UserHelper
import com.sina.ggt.httpprovider.utils.HttpUtil
import okhttp3.Request

/**
 * What SignInterceptor takes from the rest of the app: the md5 digest of the signatures, the
 * signed-in user's token and the request signature (query and body signed with a secret).
 */
object ServiceAdapter {

    @JvmStatic
    fun md5(text: String): String = HttpUtil.md5(text)

    /** The user's token, or null when nobody is signed in. */
    @JvmStatic
    fun token(): String? = UserHelper.getInstance().token

    /** The "sign" header for request, or null when it can't be computed. */
    @JvmStatic
    fun signRequest(request: Request, secret: String): String? = HttpUtil.getSign(secret, request)
}
