/*
 * Shows the stocks linked to one institution code, loaded in two steps through the shared view
 * model. Each time the fragment becomes visible it requests report dates, and the first date
 * returned starts the institution-data request, whose stock list fills the adapter or shows the
 * empty state. A failure in either step shows the content area with placeholder rows. Tapping a
 * row opens stock detail with the whole list attached.
 */
package com.soltetec.newstar.module.select

import androidx.recyclerview.widget.LinearLayoutManager
import app.base.arch.handleResource
import chart3.ChartSelection
import com.lorneza.data.Stock
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.databinding.FragmentInstTrendBinding
import com.soltetec.newstar.module.select.selecthome.SelectHomeViewModel
import com.sina.ggt.httpprovider.data.event.HomeInstTimeEvent
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.InstitutionInfo
import delegate.argument
import ext.gone
import ext.toLongSafely
import ext.visible
import org.greenrobot.eventbus.EventBus
import app.quote.openStockDetailOrDefault
import app.util.DateFormatter
import app.util.DrawableFactory

/**
 * 机构动向
 */
class InstTrendFragment : BaseMVVMFragment<SelectHomeViewModel, FragmentInstTrendBinding>() {

    private var mSource by argument<String>()

    /**
     * Passed to both view model requests; newInstance stores an empty string when given null.
     */
    private var instCode: String by argument<String>()

    /**
     * True shows the update-time and tag views here; false hides them and sends the update time
     * out as an event instead.
     */
    private var isShowUpdateTime by argument<Boolean>()

    /**
     * Created lazily, on first use in initView or onFragmentVisible.
     */
    private val adapter by lazy {
        InstTrendAdapter().apply {
            //条目点击
            setOnItemChildClickListener { adapter, _, position ->
                if (adapter.data.size <= position) {
                    // Ignores clicks whose position is outside the current data.
                    return@setOnItemChildClickListener
                }
                //跳转股票详情,使用整个列表数据
                val stockList = adapter.data.map {
                    val data = (it as InstitutionInfo)
                    Stock().apply {
                        name = data.name
                        symbol = data.symbol
                        market = data.market
                    }
                }
                // A source of "homepage_jigou" selects "main_information_jgdx"; any other source
                // selects "xghome_list_stockname".
                openStockDetailOrDefault(
                    stockList[position],
                    stockList,
                    requireContext(),
                    if ("homepage_jigou" == mSource) {
                        "main_information_jgdx"
                    } else {
                        "xghome_list_stockname"
                    }
                )
            }
        }
    }


    companion object {

        /**
         * Stores the values through the argument delegates before the fragment is attached.
         */
        fun newInstance(source: String, instCode: String?, isShowUpdateTime: Boolean): InstTrendFragment {
            val fragment = InstTrendFragment()
            fragment.mSource = source
            fragment.instCode = instCode ?: ""
            fragment.isShowUpdateTime = isShowUpdateTime
            return fragment
        }
    }

    override fun initView() {
        binding.llContainer.background = DrawableFactory.createRoundedDrawable(
            requireContext(),
            8,
            com.hyphenate.im.R.color.color_F6F8FE
        )
        // with(adapter) puts the adapter in scope so its bindScrollView extension can be called on
        // the scroll view.
        with(adapter) { binding.scrollView.bindScrollView() }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        if (isShowUpdateTime) {
            binding.tvUpdateTime.visible()
            binding.tvTag.visible()
        } else {
            binding.tvUpdateTime.gone()
            binding.tvTag.gone()
        }
        binding.progressContent.setProgressItemClickListener(object :
            ProgressContent.ProgressItemClickListener {
            override fun onRetryClick() {
                // Retry repeats only the first step with the same arguments as onFragmentVisible;
                // the second request follows from the observer.
                viewModel.getReportDate(instCode, 5)
            }

            override fun onEmptyClick() {

            }
        })
        // Loading stays visible until one of the observers in initViewModel switches the state.
        binding.progressContent.showLoading()
    }

    override fun initData() {

    }

    override fun onFragmentInvisible(invisible: Boolean) {
        super.onFragmentInvisible(invisible)
        //消失的时候把定位的过滤掉
        ChartSelection.getInstance().release()
    }

    override fun onFragmentVisible(visible: Boolean) {
        super.onFragmentVisible(visible)
        adapter.notifyScrollPosition()
        // Data is requested again every time the fragment becomes visible.
        viewModel.getReportDate(instCode, 5)
    }

    override fun initViewModel() {
        bindViewModel {
            reportDateLiveData.observe(this@InstTrendFragment) { resource ->
                resource.handleResource {
                    onSuccess {
                        resource.data?.let {
                            // An empty date list makes no second request and leaves the loading
                            // state as it is.
                            if (it.isNotEmpty()) {
                                //正常的流程
                                binding.tvTime.text = it[0].display
                                // Only the first date is used, with its report value converted by
                                // toLongSafely.
                                viewModel.getInstitutionData(it[0].report.toLongSafely(), instCode)
                            }
                        }
                    }

                    onFailure {
                        binding.progressContent.showContent()
                        adapter.setPlaceholderData()
                    }
                }
            }
            institutionLiveData.observe(this@InstTrendFragment) { resource ->
                resource.handleResource {
                    onSuccess {
                        resource.data?.let {
                            binding.tvUpdateTime.text =
                                DateFormatter.formatDateOrEmpty(it.updateTime.toLongSafely())
                            // The time is broadcast only when this fragment does not show it
                            // itself.
                            if (!isShowUpdateTime) {
                                EventBus.getDefault().post(
                                    HomeInstTimeEvent(
                                        it.updateTime.toLongSafely()
                                    )
                                )
                            }
                            // A null or empty list both show the empty state.
                            if (it.stockShList.isNullOrEmpty()) {
                                binding.progressContent.showEmpty()
                            } else {
                                binding.progressContent.showContent()
                                adapter.setNewData(it.stockShList)
                            }
                        }
                    }

                    onFailure {
                        binding.progressContent.showContent()
                        adapter.setPlaceholderData()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
