/*
 * Loads the stock-pool list for the detail screen and supplies the column layout for its header.
 * fetchRenriNexData runs the repository call on viewModelScope and keeps only the latest job. Its
 * result is posted to resultLiveData for the screen to observe. buildColumnConfigs returns the
 * fixed column titles, widths, spacing and alignment in dp converted to pixels.
 */
package com.soltetec.newstar.module.home.renrinex

import android.view.Gravity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.sina.ggt.httpprovider.data.home.RenriNexListData
import app.util.DensityUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import renrinex.SortOption
import renrinex.RenriNexDetailRepository

class RenriNexDetailViewModel : LifecycleViewModel() {
    private val repository by lazy { RenriNexDetailRepository() }
    private val spacing = DensityUtils.dpToPx(12)

    init {
        DensityUtils.dpToPx(64)
    }

    private val percentColumnWidth = DensityUtils.dpToPx(72)
    private val priceColumnWidth = DensityUtils.dpToPx(80)

    init {
        DensityUtils.dpToPx(85)
    }

    private val maxPercentWidth = DensityUtils.dpToPx(94)
    private val dateColumnWidth = DensityUtils.dpToPx(104)
    private val latestPriceWidth = DensityUtils.dpToPx(106)
    val resultLiveData: MutableLiveData<Resource<RenriNexListData>> = MutableLiveData()
    /**
     * Holds the job of the current request, so that starting a new fetch can cancel it.
     */
    private var fetchJob: Job? = null

    fun fetchRenriNexData(type: String?, order: String?, level: Int?, time: Long? = null) {
        // Cancelling the previous job means that when the filters change quickly, only the newest
        // request can publish a result.
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            // The parameters are passed to the repository in a different order: time, level, type,
            // order.
            val result = repository.getRenriNexListData(time, level, type, order)
            // The isActive check drops a result whose job was cancelled after the call returned.
            // postValue lets the value be set from the coroutine's thread.
            if (isActive) resultLiveData.postValue(result)
        }
    }

    /**
     * Returns seven columns in display order, all aligned to the end. The first column uses 5 dp
     * spacing and carries "desc" as an extra argument; the other columns use the 12 dp spacing.
     */
    fun buildColumnConfigs(): List<SortOption> {
        return mutableListOf<SortOption>().apply {
            add(SortOption("涨跌幅", percentColumnWidth, DensityUtils.dpToPx(5), Gravity.END, "desc"))
            add(SortOption("最新价/入选价", latestPriceWidth, spacing, Gravity.END))
            add(SortOption("支撑价", priceColumnWidth, spacing, Gravity.END))
            add(SortOption("至今涨幅", percentColumnWidth, spacing, Gravity.END))
            add(SortOption("入选日期", dateColumnWidth, spacing, Gravity.END))
            add(SortOption("最大涨幅", maxPercentWidth, spacing, Gravity.END))
            add(SortOption("所属行业", latestPriceWidth, spacing, Gravity.END))
        }
    }
}
