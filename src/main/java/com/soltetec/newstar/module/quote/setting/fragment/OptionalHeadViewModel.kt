/*
 * Holds the editable head list and its defaults, both read from OptionalHeadStore, and writes
 * changes back to the store. loadHeads fills both lists and then signals resetState, so observers
 * compare against defaults that are already loaded. commitHeads saves the current list and
 * notifies other screens through EventBus.
 */
package com.soltetec.newstar.module.quote.setting.fragment

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.module.quote.quote.data.OptionLabelHead
import common.SelectedHolder
import app.quote.optional.OptionalHeadStore
import org.greenrobot.eventbus.EventBus

class OptionalHeadViewModel : LifecycleViewModel() {

    val heads = MutableLiveData<List<OptionLabelHead>>()

    private val defaultHeads = MutableLiveData<List<OptionLabelHead>>()

    private var store = OptionalHeadStore()

    /**
     * Built with the liveData builder, so the store is only queried once something observes it.
     */
    val isShowTip = liveData {
        emit(store.isTipShown())
    }

    var resetState = MutableLiveData<Boolean>()

    private fun updateDefaultHeads(context: Context) {
        defaultHeads.value = store.getDefaultHeads()
    }

    fun loadHeads(context: Context): List<OptionLabelHead> {
        heads.value = store.loadCachedHeads()
        updateDefaultHeads(context)
        // Set after defaultHeads, so the fragment's refresh compares against loaded defaults.
        resetState.value = true
        return heads.value.orEmpty()
    }

    fun isChangedFromDefault(): Boolean {
        // List inequality compares the elements in order, so the same heads in a new order count
        // as changed. A null list never counts as changed.
        return heads.value != null && heads.value != defaultHeads.value
    }


    fun resetHeads(context: Context) {
        heads.value = store.getDefaultHeads()
    }

    fun commitHeads() {
        store.saveHeads(heads.value)
        // Posted after the save has been made.
        EventBus.getDefault().post(SelectedHolder(true))
    }

    fun dismissTip() {
        store.markTipShown()
    }

}
