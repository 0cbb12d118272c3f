/*
 * Wraps suspend network calls so each returns a Resource instead of throwing. request runs the
 * call through handleResponse, and callRequest turns any thrown Exception into an error Resource.
 * buildRequestBody serializes parameters to a JSON request body.
 */
package app.base.mvvm

import com.google.gson.Gson
import com.soltetec.newstar.base.provider.framework.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import okhttp3.MediaType
import okhttp3.RequestBody

open class BaseRepository {
    suspend fun <T : Any> request(block: suspend () -> Resource<T>): Resource<T> {
        return callRequest { handleResponse(block()) }
    }

    suspend fun <T : Any> callRequest(block: suspend () -> Resource<T>): Resource<T> {
        try {
            return block()
        } catch (e: Exception) {
            e.printStackTrace()
            // A thrown exception yields an error that carries only the exception's message and no
            // data.
            return Resource.error(e.message, null)
        }
    }

    suspend fun <T : Any> handleResponse(
            resource: Resource<T>,
            onSuccess: (suspend CoroutineScope.() -> Unit)? = null,
            onError: (suspend CoroutineScope.() -> Unit)? = null): Resource<T> {
        return coroutineScope {
            // Only code 1 counts as success and keeps data and currentTime; any other code, such
            // as 0, becomes an error that keeps message, data and code.
            when (resource.code) {
                1 -> {
                    onSuccess?.invoke(this)
                    val success = Resource.success<T>(resource.data)
                    success.currentTime = resource.currentTime
                    success

                }
                else -> {
                    onError?.invoke(this)
                    Resource.error(resource.message, resource.data, resource.code)
                }
            }
        }
    }

    fun buildRequestBody(params: Map<String, Any>): RequestBody {
        return RequestBody.create(MediaType.parse("application/json"), Gson().toJson(params))
    }
}
