/*
 * Fetches the title for a level as a suspend call, with the API call wrapped by BaseRepository's
 * request into a Resource.
 */
package mvp

import app.base.mvvm.BaseRepository
import com.soltetec.newstar.base.provider.framework.Resource
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.lorrorix.IxreVikLevel

class ActivityTradeRepository : BaseRepository() {
    suspend fun getLevelTitle(level: String?): Resource<IxreVikLevel> {
        return request { HttpApiFactory.getLorroRixApi().getLevelTitle(level) }
    }
}
