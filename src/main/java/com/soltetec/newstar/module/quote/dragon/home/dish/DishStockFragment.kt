/*
 * Shows the first five stocks of one dish ranking tab, chosen by the position argument. Every tab
 * observes the same allRankLiveData map and reads only its own entry, keyed by position. Loading
 * waits until the fragment is resumed: onResume calls loadDishRanking while pendingLoad is true,
 * and an emission that arrives while paused sets pendingLoad again, so the next resume reloads.
 * Row taps open the individual stock screen, and "view more" posts a TitleHolder on EventBus.
 */
package com.soltetec.newstar.module.quote.dragon.home.dish

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.data.TitleHolder
import app.viewmodel.createViewModel
import com.lorneza.data.Stock
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.databinding.FragmentDtDishStockBinding
import com.soltetec.newstar.module.quote.dragon.home.viewmodel.DtDishViewModel
import com.soltetec.newstar.module.quote.dragon.individual.IndividualDragonActivity
import com.sina.ggt.httpprovider.data.quote.FloatingItem
import hp.WinnerSensorsTracker
import org.greenrobot.eventbus.EventBus

/**
 * The base class is typed with DtDishViewModel, but data is read from dishViewModel, which is
 * created in initView.
 */
class DishStockFragment : BaseMVVMFragment<DtDishViewModel, FragmentDtDishStockBinding>() {
    private var position: Int? = null

    // 数据加载标记
    private var pendingLoad = true
    private var resumed = false

    // Adapters
    private var adapter: DtDishStockItemAdapter? = null

    private var dishViewModel: DtDishViewModel? = null



    companion object {
        fun newInstance(position: Int): DishStockFragment {
            val fragment = DishStockFragment()
            fragment.arguments = Bundle().apply {
                putInt("key_position", position)
            }
            return fragment
        }
    }

    override fun initView() {
        // The view model is created here, so initView must run before initViewModel; otherwise
        // dishViewModel is null and nothing is observed or loaded.
        dishViewModel = context?.createViewModel(DtDishViewModel::class.java)
        position = arguments?.get("key_position") as? Int
        setupRecyclerView()
    }

    override fun initViewModel() {
        bindViewModel {
            dishViewModel?.allRankLiveData?.observe(viewLifecycleOwner, Observer { map ->
                if (!resumed) {
                    pendingLoad = true
                    return@Observer
                }
                pendingLoad = false
                // A missing entry for this position is treated the same as a network failure and
                // shows the error state.
                val rankingBean = map[position]
                if (rankingBean == null) {
                    // 网络异常
                    binding.content.showError()
                } else if (rankingBean.list.isNullOrEmpty()) {
                    // 暂无数据
                    binding.content.showEmpty()
                } else {
                    binding.content.showContent()
                    // Only five rows are shown, and "view more" appears only when exactly five are
                    // shown; for example, 12 entries give 5 rows with the button visible, and 3
                    // entries give 3 rows with the button hidden.
                    val dataList = rankingBean.list?.take(5)
                    adapter?.setNewData(dataList)
                    binding.viewMore.isVisible = (dataList?.size ?: 0) == 5
                }
            })
        }
    }


    override fun onResume() {
        super.onResume()
        resumed = true
        if (pendingLoad) {
            loadData()
        }
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    private fun loadData() {
        // A null position requests tab 0, while the observer looks up the map with the null
        // position itself.
        dishViewModel?.loadDishRanking(position ?: 0)
    }

    private fun setupRecyclerView() {
        adapter = DtDishStockItemAdapter(position)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        // 点击事件
        adapter?.setOnItemClickListener { a, _, p ->
            val item = a?.data?.get(p) as? FloatingItem
            val stock = Stock().apply {
                name = item?.name
                symbol = item?.symbol
                market = item?.market
            }
            IndividualDragonActivity.start(context, stock, source = "winners_list")
        }

        binding.viewMore.setOnClickListener {
            // Positions 0 to 3 map to stock-rank title keys, and anything else falls back to the
            // key for all stocks.
            val title = when (position) {
                0 -> "stock_rank_all"
                1 -> "stock_rank_famous_hot_money"
                2 -> "stock_rank_front_line_hot_money"
                3 -> "stock_rank_body_seat"
                else -> "stock_rank_all"
            }
            EventBus.getDefault().post(TitleHolder(title))
            WinnerSensorsTracker.trackWinnersTabClick("winners_list_stock")
        }

        // Tapping the progress or error area retries through the same loadData path used by
        // onResume.
        binding.content.setEmptyText("当日无上榜股票")
        binding.content.setProgressItemClickListener {
            loadData()
        }
    }

}
