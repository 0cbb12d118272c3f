/*
 * Queries privacy-agreement versions from the new-stock V2 API inside BaseRepository.request. Both
 * methods build the same PrivacyVersionRequest with this app id and clientType 2. They differ only
 * in protocolCode: a comma-separated list of six codes for the general agreements, and the single
 * code 8 for account cancellation.
 */
package app.miniprogram

import app.base.mvvm.BaseRepository
import com.soltetec.newstar.base.provider.framework.Resource
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.privacy.PrivacyVersionInfo
import com.sina.ggt.httpprovider.data.privacy.PrivacyVersionRequest

class PrivacyRepository : BaseRepository() {

    /**
     * 隐私协议接口
     */
    suspend fun fetchPrivacyInfo(): Resource<List<PrivacyVersionInfo>> {
        return request {
            val privacyVersionRequest = PrivacyVersionRequest()
            privacyVersionRequest.appId = "com.nortevio.silver"
            privacyVersionRequest.clientType = 2
            // 需要查询的协议编号
            privacyVersionRequest.protocolCode = "0,1,2,3,4,5"
            // The API result is cast to the Resource list type, and the generic part of that cast
            // is not checked at runtime.
            HttpApiFactory.getNewStockApiV2().queryPrivacyVersion(privacyVersionRequest) as Resource<List<PrivacyVersionInfo>>
        }
    }


    suspend fun fetchPrivacyInfoDestroyAccount(): Resource<List<PrivacyVersionInfo>> {
        return request {
            //注销协议
            val privacyVersionRequest = PrivacyVersionRequest()
            privacyVersionRequest.appId = "com.nortevio.silver"
            privacyVersionRequest.clientType = 2
            privacyVersionRequest.protocolCode = "8"
            HttpApiFactory.getNewStockApiV2().queryPrivacyVersion(privacyVersionRequest) as Resource<List<PrivacyVersionInfo>>
        }
    }
}
