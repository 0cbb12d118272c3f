/*
 * Hosts a SearchHotSpotView and feeds it hot spot lists through a LiveData. postHotSpots can be
 * called from any thread. The value is delivered on the main thread to onHotSpotChanged, which
 * passes it to the view. The observer is bound to viewLifecycleOwner, so lists arrive only while
 * the fragment's view is active.
 */
package com.soltetec.newstar.module.search.hotspot

import androidx.lifecycle.MutableLiveData
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.databinding.FragmentHotSpotBinding
import com.sina.ggt.httpprovider.data.search.HotSpotModelItem

class HotSpotFragment : BaseMVVMFragment<LifecycleViewModel, FragmentHotSpotBinding>(){

    companion object {
        @JvmStatic
        fun newInstance() = HotSpotFragment()
    }

    private val hotSpotLiveData: MutableLiveData<List<HotSpotModelItem>?> = MutableLiveData()

    override fun initView() {
        super.initView()
    }

    override fun initData() {
    }

    override fun initViewModel() {
        hotSpotLiveData.observe(viewLifecycleOwner, ::onHotSpotChanged)
    }

    private fun onHotSpotChanged(list: List<HotSpotModelItem>?) {
        showHotSpots(list as MutableList<HotSpotModelItem>?)
    }

    fun showHotSpots(list: List<HotSpotModelItem>?){
        binding.searchHotSpotView.setHotSpots(list)
    }

    /**
     * When several lists are posted before delivery, only the latest one reaches the view.
     */
    fun postHotSpots(list: List<HotSpotModelItem>?) {
        hotSpotLiveData.postValue(list)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
