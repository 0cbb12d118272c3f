/*
 * Keeps one shared UserGameInfoRequest. getOrCreateRequest builds it under a class lock only when
 * none is cached, so later params are ignored until setRequest(null) clears it. cancelRequest
 * cancels the request but keeps it cached.
 */
package app.stock

object UserGameInfoManager {

    private var cachedRequest: UserGameInfoRequest? = null

    @JvmStatic
    fun getOrCreateRequest(params: Map<String, String>): UserGameInfoRequest {
        synchronized(UserGameInfoManager::class.java) {
            if (getRequest() == null) {
                setRequest(UserGameInfoRequest(params))
            }
        }
        // Read after the lock is released, so a concurrent setRequest(null) could make this throw.
        return cachedRequest!!
    }

    fun getRequest(): UserGameInfoRequest? {
        return cachedRequest
    }

    fun setRequest(request: UserGameInfoRequest?) {
        cachedRequest = request
    }

    @JvmStatic
    fun cancelRequest() {
        cachedRequest?.cancel()
    }
}
