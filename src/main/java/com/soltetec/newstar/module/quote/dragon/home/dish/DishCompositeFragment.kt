/*
 * Shows one of four composite ranking tabs, chosen by the position argument. Positions 0 and 1
 * observe the security ranking and positions 2 and 3 the concept ranking from DtDishViewModel.
 * Loading waits until the fragment is resumed: onResume calls loadData while pendingLoad is true,
 * and both observers drop emissions that arrive while paused. Each non-empty emission is mapped
 * into DishCompositeItem rows in lastDataItems and handed to DtDishCompositeItemAdapter, a null
 * ranking shows the error state and an empty one shows the empty state. Row taps open detail
 * screens, and "view more" posts a TitleHolder on the default EventBus.
 */
package com.soltetec.newstar.module.quote.dragon.home.dish

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.data.TitleHolder
import app.dragon.detail.HotTopicFilters
import app.viewmodel.createViewModel
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.databinding.FragmentDtDishCompositeBinding
import com.soltetec.newstar.module.quote.dragon.business.DtBusiDetailActivity
import com.soltetec.newstar.module.quote.dragon.detail.DtICActivity
import com.soltetec.newstar.module.quote.dragon.home.viewmodel.DtDishViewModel
import com.sina.ggt.httpprovider.data.quote.DishCompositeItem
import hp.WinnerSensorsTracker
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

/**
 * The base class is typed with LifecycleViewModel, but all ranking data comes from dishViewModel.
 */
class DishCompositeFragment : BaseMVVMFragment<LifecycleViewModel, FragmentDtDishCompositeBinding>() {

    /**
     * Built from the context in onCreate; if there is no context it stays null, and every safe
     * call on it then does nothing.
     */
    private var dishViewModel: DtDishViewModel? = null

    /**
     * Tab index read from arguments in initView; it picks the column titles, the observed
     * LiveData, the load call and the tap target, and null or unknown values fall into the else
     * branches.
     */
    private var position: Int? = null

    // 数据加载标记
    private var pendingLoad = true
    /**
     * True only between onResume and onPause; a dropped emission leaves pendingLoad unchanged.
     */
    private var resumed = false

    // Adapters
    private var adapter: DtDishCompositeItemAdapter? = null

    // 当前列表数据
    private var lastDataItems: MutableList<DishCompositeItem> = ArrayList()

    companion object {
        // The position is stored in the arguments Bundle under "key_position", so it is read back
        // in initView even after the platform recreates the fragment.
        fun newInstance(position: Int): DishCompositeFragment {
            val fragment = DishCompositeFragment()
            val bundle = Bundle().apply {
                putInt("key_position", position)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dishViewModel = context?.createViewModel(DtDishViewModel::class.java)
    }

    /**
     * Order matters: position must be read before updateColumnTitles and setupRecyclerView,
     * because both branch on it and the adapter keeps the value it gets at construction.
     */
    override fun initView() {
        // 1. 获取参数
        position = arguments?.get("key_position") as? Int

        // 2. 初始化列
        updateColumnTitles()

        // 3. 初始化 RecyclerView
        setupRecyclerView()
    }

    /**
     * Both observers are registered whatever the position is; what each selector returns for a
     * given position depends on DtDishViewModel.
     */
    override fun initViewModel() {
        // 观察游资数据
        dishViewModel?.selectSecurityRankingLiveData(position)?.observe(viewLifecycleOwner, Observer { ranking ->
            // 页面不可见时不处理
            if (!resumed) return@Observer

            // Any handled emission clears the flag, including error and empty ones, so later
            // resumes do not reload and retrying is left to the progress click listener.
            if (pendingLoad) pendingLoad = false

            if (ranking == null) {
                // 网络异常
                binding.content.showError()
            } else if (ranking.list.isNullOrEmpty()) {
                // 暂无数据
                binding.content.showEmpty()
            } else {
                binding.content.showContent()
                // 映射数据
                lastDataItems.clear()
                // The same list instance is cleared and refilled, and a null entry still adds a
                // row with all-null fields; for example, three entries with one null give three
                // rows, and the null row shows "--" as its net sum.
                ranking.list?.forEach {
                    lastDataItems.add(
                        DishCompositeItem(
                            plateName = it?.name,
                            plateCode = it?.code,
                            stockNum = it?.countCurrent,
                            netSum = it?.netSumCurrent
                        )
                    )
                }
                adapter?.setNewData(lastDataItems)
            }
        })

        // 观察概念/行业数据
        dishViewModel?.selectConceptRankingLiveData(position)?.observe(viewLifecycleOwner, Observer { ranking ->
            if (!resumed) return@Observer

            if (pendingLoad) pendingLoad = false

            if (ranking == null) {
                binding.content.showError()
            } else if (ranking.list.isNullOrEmpty()) {
                binding.content.showEmpty()
            } else {
                binding.content.showContent()
                lastDataItems.clear()
                // Concept ranking entries already use the item's field names, so they map one to
                // one.
                ranking.list?.forEach {
                    lastDataItems.add(
                        DishCompositeItem(
                            plateName = it?.plateName,
                            plateCode = it?.plateCode,
                            stockNum = it?.stockNum,
                            netSum = it?.netSum
                        )
                    )
                }
                adapter?.setNewData(lastDataItems)
            }
        })

        // 设置空布局文案
        binding.content.setEmptyText("当日无上榜股票")
        // 配置状态布局点击重试
        binding.content.setProgressItemClickListener { loadData() }

        // Position 0 to 3 map to their own title keys, and null or anything else falls back to the
        // position 0 key.
        binding.viewMore.setOnClickListener {
            val title = when (position) {
                0 -> "sales_department_famous_hot_money"
                1 -> "sales_department_front_line_hot_money"
                2 -> "industry_list"
                3 -> "concept_list"
                else -> "sales_department_famous_hot_money"
            }
            EventBus.getDefault().post(TitleHolder(title))
            WinnerSensorsTracker.trackWinnersTabClick("comprehensive_list")
        }
    }

    /**
     * Reloads only while pendingLoad is true; the result comes back through the observers
     * registered in initViewModel.
     */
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

    /**
     * For a null position, or one outside 0 to 3, nothing is requested.
     */
    private fun loadData() {
        when (position) {
            0, 1 -> {
                dishViewModel?.loadSecurityRanking(position)
            }
            2, 3 -> {
                dishViewModel?.loadConceptRanking(position)
            }
        }
    }

    /**
     * 根据 Tab 动态更新列名
     */
    private fun updateColumnTitles() {
        // The column order matches the adapter: tabs 0 and 1 show name, net buy and stock count,
        // while tabs 2 and 3 show name, listed count and net buy.
        when (position) {
            0, 1 -> {
                binding.tagName1.text = "游资名称"
                binding.tagName2.text = "净买额"
                binding.tagName3.text = "股票量"
            }
            2 -> {
                binding.tagName1.text = "行业名称"
                binding.tagName2.text = "上榜数量"
                binding.tagName3.text = "净买额"
            }
            3 -> {
                binding.tagName1.text = "概念名称"
                binding.tagName2.text = "上榜数量"
                binding.tagName3.text = "净买额"
            }
            else -> {
                binding.tagName1.text = "名称"
                binding.tagName2.text = ""
                binding.tagName3.text = ""
            }
        }
    }

    /**
     * The adapter gets the same position so that its cell order lines up with the header titles.
     */
    private fun setupRecyclerView() {
        adapter = DtDishCompositeItemAdapter(position)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        // 点击事件
        adapter?.setOnItemClickListener { a, _, p ->
            val item = a.data[p] as? DishCompositeItem
            when (position) {
                // 游资：跳转营业部详情
                0, 1 -> {
                    // Position 0 takes year option 0 and position 1 takes option 1, so the options
                    // list needs at least two entries.
                    val yearOptions = HotTopicFilters.getYearRankOptions()
                    val time = yearOptions[if (position == 0) 0 else 1]
                    DtBusiDetailActivity.start(context, item?.plateCode, time, item?.plateName, source = "winners_list")
                }
                // 行业/概念
                2, 3 -> {
                    // 概念为 2，行业为 1
                    val type = if (position == 3) 2 else 1
                    // Industry (position 2) opens with pageTag 1 and concept (position 3) with
                    // pageTag 2.
                    DtICActivity.start(
                        context = context,
                        pageTag = type,
                        plateName = item?.plateName,
                        plateCode = item?.plateCode,
                        source = "winners_list"
                    )
                }
            }
        }
    }
}
