/*
 * Loads the revenue ranking for a code and a user's trade information through
 * RevenueRankingRepository. Each request runs inside launchInScope and posts its Resource result
 * to its own LiveData, which the UI observes.
 */
package com.example.lorrorix.my.alderel

import androidx.lifecycle.MutableLiveData
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.sina.ggt.httpprovider.data.AldeRelRep
import com.sina.ggt.httpprovider.data.User
import repository.RevenueRankingRepository

class AldeRelViewModel : LifecycleViewModel() {

    /**
     * Created only on the first load call.
     */
    val repository by lazy { RevenueRankingRepository() }

    val rankingLiveData = MutableLiveData<Resource<AldeRelRep>>()

    /**
     * 用户交易信息
     */
    val userLiveData = MutableLiveData<Resource<User>>()

    /**
     * 加载排行榜
     */
    fun loadAldeRel(code: String) {
        launchInScope {
            // postValue can be called from a background thread and delivers on the main thread; if
            // several values are posted before delivery, only the last one is dispatched.
            rankingLiveData.postValue(repository.fetchAldeRel(code))
        }
    }

    /**
     * 加载用户交易信息
     */
    fun userTradeInfo(username: String) {
        launchInScope {
            userLiveData.postValue(repository.fetchUserTradeInfo(username))
        }
    }
}
