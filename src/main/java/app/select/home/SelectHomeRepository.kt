/*
 * Wraps remote API calls in BaseRepository's request helper, so each suspending method returns
 * whatever that helper produces for one HTTP call. Most methods pass caller values straight
 * through with some arguments fixed, and getBlacklistData also sends the current user's token.
 */
package app.select.home

import app.base.mvvm.BaseRepository
import app.user.UserHelper
import com.sina.ggt.httpprovider.HttpApiFactory

class SelectHomeRepository : BaseRepository() {

    suspend fun getBlacklistData() = request {
        HttpApiFactory.getNordeBexApiV2().getNordeBexNewestData(UserHelper.getInstance().token, 100, 3, true)
    }

    suspend fun getInstTypeInfo() = request {
        HttpApiFactory.getHQNewApi2().getInstType()
    }

    suspend fun getInstitutionData(registerId: Long, reportDate: String) = request {
        HttpApiFactory.getHQNewApi2().getInstitutionData(registerId, reportDate, "-propOfHoldChangeType", 1, 3, "heavy")
    }

    suspend fun getReportDate(registerId: String, pageSize: Int) = request {
        HttpApiFactory.getHQNewApi2().getReportDate(registerId, pageSize)
    }

    suspend fun getNorthwardCapitalList(
        instType: Long,
        reportDate: String,
        sort: String,
        order: Int,
        pageSize: Int,
        group: Int
    ) = request {
        // The API takes its arguments in a different order from this method's parameters, with
        // order and pageSize before sort, so they are matched by position here.
        HttpApiFactory.getHQNewApi2()
            .getNorthwardCapitalList(instType, reportDate, order, pageSize, sort, group)
    }
}
