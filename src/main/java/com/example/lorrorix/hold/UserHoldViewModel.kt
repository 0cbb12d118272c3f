/*
 * Loads a user's holding data and publishes it through LiveData. Each public method starts work
 * with launchInScope, calls the lazily built repository with a null brokerId turned into an empty
 * string, and posts a Resource to its own LiveData for the UI to observe. Two methods reshape
 * results before posting: one converts time strings, the other builds chart lists.
 */
package com.example.lorrorix.hold

import androidx.lifecycle.MutableLiveData
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.sina.ggt.httpprovider.data.ProfitTrendResponse
import com.sina.ggt.httpprovider.data.UserProfit
import com.sina.ggt.httpprovider.data.UserProfitGame
import com.sina.ggt.httpprovider.data.lorrorix.DealOrder
import app.ext.orDefault
import simulate.hold.UserHoldRepository
import app.util.DateUtil

class UserHoldViewModel : LifecycleViewModel() {
    /**
     * Built on first use, so the repository exists only once a fetch method runs.
     */
    private val model by lazy { UserHoldRepository() }
    //综合持仓数据
    val userProfitLiveData = MutableLiveData<Resource<UserProfit>>()
    //游戏查询综合持仓数据
    val userProfitGameLiveData = MutableLiveData<Resource<UserProfitGame>>()
    val profitTrendLiveData = MutableLiveData<Resource<ProfitTrendResponse>>()
    val dealOrdersLiveData = MutableLiveData<Resource<List<DealOrder>>>()


    fun fetchGameDealOrderV2(brokerId: String?, id: String, deliver: String?) {
        launchInScope {
            val result = model.fetchGameDealOrderV2(brokerId ?: "", id, deliver)
            // The repository result is posted as returned, success or failure.
            dealOrdersLiveData.postValue(result)
        }
    }

    fun queryUserEarningsGame(brokerId: String?, id: String, masterUserIdName: String?, status: Int?) {
        launchInScope {
            val userEarningsResource = model.queryUserEarningsGame(brokerId ?: "", id, masterUserIdName, status)
            // A success with an empty or missing activityEarningsDTOS list counts as failure and
            // goes to the else branch.
            if (userEarningsResource.isNewSuccess && userEarningsResource.data?.activityEarningsDTOS?.isNotEmpty() == true) {
                val profitTrendResponse = ProfitTrendResponse(mutableListOf(), mutableListOf())
                val timeList = ArrayList<String>()
                val timeLongList = ArrayList<Long>()
                val userProfitList = ArrayList<Float>()
                val shProfitList = ArrayList<Float>()
                // Each entry appends exactly one item to all four lists, so index i refers to the
                // same trading day in each; for example, three entries give four lists of size
                // three. Null fields become 0 or 0f rather than being skipped.
                userEarningsResource.data?.activityEarningsDTOS?.forEach {
                    timeList.add(DateUtil.formatDate(it.tradingDay.orDefault()))
                    timeLongList.add(it.tradingDay ?: 0)
                    userProfitList.add(it.userChange ?: 0f)
                    shProfitList.add(it.changePCT ?: 0f)
                }
                profitTrendResponse.timeList = timeList
                profitTrendResponse.timeLongList = timeLongList
                profitTrendResponse.userProfitList = userProfitList
                profitTrendResponse.shProfitList = shProfitList
                profitTrendLiveData.postValue(Resource.success(profitTrendResponse))
            } else {
                profitTrendLiveData.postValue(Resource.error())
            }
        }
    }

    fun userHoldInfo(brokerId: String?) {
        launchInScope {
            var result = model.info(brokerId ?: "")
            //时间格式转换
            if (result.isNewSuccess) {
                result.data?.profitTrendResponseDTO?.apply {
                    // This local timeList shadows the DTO's property, and its parsed values
                    // replace timeLongList.
                    val timeList = timeList.map {
                        DateUtil.parseDateTime(it)
                    }
                    timeLongList = timeList.toMutableList()
                }
            }
            // Posted whether or not the call succeeded; a failed result is passed on unconverted.
            userProfitLiveData.postValue(result)
        }
    }

    fun userHoldInfoGame(brokerId: String?,id:String,token:String) {
        launchInScope {
            var result = model.infoGame(brokerId ?: "", id, token)
            // Unlike userHoldInfo, no time conversion is applied here.
            userProfitGameLiveData.postValue(result)
        }
    }
}
