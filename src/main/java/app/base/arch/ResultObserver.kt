/*
 * Base RxJava observer whose error path tries to recover a server Result from the failure and
 * forces a logout when the Result's code is in a fixed set. onError reads an HttpException's or
 * ApiException's error body as JSON. It takes the Result carried by an ApiResultException, or
 * otherwise keeps a default Result with code 1. onNext and onComplete do nothing here, so
 * subclasses override them; they should call super.onError to keep the logout check.
 */
package app.base.arch

import android.text.TextUtils
import app.net.error.ApiException
import app.rx.observer.BaseObserver
import com.google.gson.Gson
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sina.ggt.httpprovider.data.Result
import okhttp3.ResponseBody
import retrofit2.HttpException
import java.io.IOException

@NBSInstrumented
open class ResultObserver<T : Any> : BaseObserver<T>() {

    override fun onComplete() {
    }

    override fun onNext(t: T) {
    }

    /**
     * 处理返回
     */
    fun handleErrorResult(result: Result<*>) {
        when (result.code) {
            // 以下错误码需要强制退出登录
            -200022, -10002, -2101, 1101, 2101, 20002 -> {
                forceLogout()
            }
            else -> {
                //do nothing
            }
        }
    }

    fun forceLogout() {
        AppServiceRouter.logout()
    }

    override fun onError(e: Throwable) {
        var result: Result<*> = Result<Any?>()
        result.code = 1
        try {
            e.printStackTrace()
            var json: String? = null
            /**
             * 尝试将错误体作为json字符串解析
             */
            if (e is HttpException || e is ApiException) {
                var responseBody: ResponseBody? = null
                if (e is HttpException) {
                    responseBody = e.response()?.errorBody()
                } else if (e is ApiException) {
                    if (e.response != null) {
                        responseBody = e.response?.errorBody()
                    }
                }
                try {
                    if (responseBody != null) {
                        // An IOException while reading the body leaves json null, so the default
                        // Result is checked instead.
                        json = responseBody.string()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            } else if (e is ApiResultException) {
                result = e.result
            }
            if (!TextUtils.isEmpty(json)) {
                result = NBSGsonInstrumentation.fromJson(Gson(), json, Result::class.java)
            }
        } catch (error: Throwable) {
            error.printStackTrace()
        } finally {
            // Because this runs in finally, a parsing failure still checks whatever Result was
            // last assigned, and failures inside the check are only printed.
            try {
                handleErrorResult(result)
            } catch (error: Throwable) {
                error.printStackTrace()
            }
        }
    }
}
