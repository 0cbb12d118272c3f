/*
 * Fragment hosting a HotSearchView that gets its stock list through LiveData and live quote
 * changes through the event bus. postStockList can be called from any thread, because postValue
 * hands the list to the main thread. There, the observer set in initViewModel passes it to the
 * view. StockEvent updates arrive on the main thread and refresh only the matching row.
 */
package com.soltetec.newstar.module.search.hotsearch

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.lorneza.data.Stock
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.databinding.FragmentHotSearchBinding
import com.soltetec.newstar.module.search.SearchActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import eventbus.EventBusHelper
import app.news2.StockEvent

class HotSearchFragment: BaseMVVMFragment<LifecycleViewModel, FragmentHotSearchBinding>() {
    private val stockListLiveData = MutableLiveData<List<Stock>>()

    companion object {
        @JvmStatic
        fun newInstance(): HotSearchFragment {
            return HotSearchFragment()
        }
    }

    override fun initView() {
        super.initView()
        EventBusHelper.register(this)
    }

    override fun initData() {
        // The host activity is cast to SearchActivity, and the cast throws for any other host. The
        // usage copied here decides which detail screen a tap opens.
        binding.hotSearchView.searchUsage = (activity as SearchActivity).usage
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with the registration in initView, so no StockEvent reaches the binding after
        // the view is destroyed.
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(event: StockEvent){
        event.stock?.let {
            binding.hotSearchView.updateStock(it)
        }
    }

    fun showStockList(list: List<Stock>?) {
        binding.hotSearchView.setStockList(list)
    }

    override fun initViewModel() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, and a value
        // posted before then is delivered when the view becomes active.
        stockListLiveData.observe(viewLifecycleOwner, Observer {
            showStockList(it)
        })
    }

    fun postStockList(list: List<Stock>?) {
        stockListLiveData.postValue(list)
    }
}
