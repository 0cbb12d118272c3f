package newstock

import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result

import r50.e_2
import t50.a_2

class ClockInRepository {

    /**
     * 查询签到信息
     */
    fun queryClockInState2(concernCode: String): e_2<Result<Boolean>> {
        // Same E(a_2.b()) wrapping as the other newstock repositories.
        return HttpApiFactory.getNewStockApi().queryClockInState(concernCode).E(a_2.b())
    }
}
