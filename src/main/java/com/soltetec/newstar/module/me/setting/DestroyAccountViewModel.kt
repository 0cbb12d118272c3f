/*
 * Supplies the protocol name for the account-deletion screen and caches it in MMKV under the
 * module and key fields. requestProtocol reads the cache and goes to the repository only on
 * refresh or an empty cache. Either path posts a PrivacyVersionInfo holding just the name.
 */
package com.soltetec.newstar.module.me.setting

import androidx.lifecycle.MutableLiveData
import app.miniprogram.PrivacyRepository
import app.util.MmkvUtils
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.sina.ggt.httpprovider.data.privacy.PrivacyVersionInfo

class DestroyAccountViewModel : LifecycleViewModel() {

    private val repository by lazy(::PrivacyRepository)

    private val privacyModule="Privacy"
    private val privacyKey="destroyAccountPrivacy"



    /** 协议信息数据*/
    val protocolInfo = MutableLiveData<PrivacyVersionInfo>()


    /** 获取隐私协议*/
    fun requestProtocol(refresh: Boolean) {
        launchInScope {
            val protocolName=MmkvUtils.getString3(privacyModule,privacyKey)

            // For example, a cached "A" with refresh false posts "A" at once; a null or empty
            // cache forces a fetch.
            if (refresh || protocolName.isNullOrEmpty()) {
                val result = repository.fetchPrivacyInfoDestroyAccount()
                if (result.isNewSuccess()) {
                    // A failed result, null data or an empty list posts nothing, so the observer
                    // keeps its previous text and the cache is not written.
                    result.data?.takeIf(Collection<PrivacyVersionInfo>::isNotEmpty)?.let {
                        // Only the first entry is used; its name both refreshes the cache and is
                        // posted.
                        val protocolName = it[0].protocolName
                        MmkvUtils.putString2(privacyModule,privacyKey,protocolName)
                        protocolInfo.postValue(PrivacyVersionInfo(protocolName = protocolName))
                    }
                }
            } else {
                protocolInfo.postValue(PrivacyVersionInfo(protocolName = protocolName))
            }
        }
    }

}
