package newstock

import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.FansInfo
import com.sina.ggt.httpprovider.data.Result

import r50.e_2
import t50.a_2

class FansRepository {
    /**
     * 查询粉丝信息
     */
    fun queryFansInfo2(concernCode: String?): e_2<Result<FansInfo>> {
        // concernCode may be null and is passed through to queryFansInfo unchanged.
        return HttpApiFactory.getNewStockApi().queryFansInfo(concernCode).E(a_2.b())
    }

}
