/*
 * Fetches a user's trade level through ActivityTradeRepository and publishes the Resource on
 * tradeLevelLiveData for observers.
 */
package com.example.lorrorix.my

import androidx.lifecycle.MutableLiveData
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.sina.ggt.httpprovider.data.lorrorix.IxreVikLevel
import app.ext.isEmptyOrNullString
import mvp.ActivityTradeRepository

class ActivityTradeViewModel : LifecycleViewModel() {

    val tradeService: ActivityTradeRepository by lazy {
        ActivityTradeRepository()
    }

    val tradeLevelLiveData = MutableLiveData<Resource<IxreVikLevel>>()

    fun userTradeInfo(userId: String?) {
        // No request is made for a blank or null id, so observers keep the last value.
        if (userId.isEmptyOrNullString()) {
            return
        }
        launchInScope {
            // postValue hands the result to observers on the main thread, whatever thread the
            // scope runs on.
            tradeLevelLiveData.postValue(tradeService.getLevelTitle(userId))
        }
    }
}
