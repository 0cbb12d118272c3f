/*
 * Shows a list of radar signals and turns taps on parts of a row into detail, stock or watchlist
 * actions. permissionType comes from an XML attribute read once at construction. The hasPermission
 * flag is set later by the host, and the two together pick the source tag each action carries.
 * setSignalData replaces radarList as a whole, while addSignalToTop pushes one signal in and drops
 * the last; each hands radarList to the adapter.
 */
package com.soltetec.newstar.module.quote.quatalia.hsquote.permissioned

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.soltetec.newstar.R
import com.soltetec.newstar.databinding.LayoutRadarPermissionListViewBinding
import com.soltetec.newstar.module.quote.quatalia.adapter.SignalRadarAdapter
import com.soltetec.newstar.module.quote.quatalia.formdetail.FormDetailActivity
import com.sina.ggt.httpprovider.data.aisignal.SignalPoolData
import com.sina.ggt.httpprovider.data.aisignal.SignalRadarInfo
import app.ext.setGone
import app.ext.setVisible
import app.quote.openRadarStocks
import ai.radar.addOptionalStock
import ai.radar.getMarketLeidaTag
import ai.radar.getMarketSourceTag

class RadarPermissionListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Changed only through setHasPermission. When true, every tap that sends a source tag uses
     * "main_information_aild" instead of a tag derived from permissionType.
     */
    private var hasPermission: Boolean = false

    /**
     * Stays "other" when the view has no attributes, the attribute is absent, or it resolves to
     * null.
     */
    private var permissionType: String = "other"

    private val radarList: MutableList<SignalRadarInfo> = mutableListOf()

    /**
     * Must stay declared above init, because init reads it through setupRecyclerView; that first
     * access inflates the layout into this view.
     */
    private val mViewBinding: LayoutRadarPermissionListViewBinding by lazy {
        LayoutRadarPermissionListViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val mAdapter: SignalRadarAdapter by lazy {
        SignalRadarAdapter(true)
    }

    init {
        readStyleAttributes(context, attrs)
        setupRecyclerView()
    }

    /**
     * 读取自定义属性
     * @param attrs 属性集合
     */
    private fun readStyleAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs == null) {
            return
        }
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.RadarPermissionListView
        )
        // Index 0 is the first entry of the RadarPermissionListView styleable. recycle must come
        // after every read.
        if (typedArray.hasValue(0)) {
            permissionType = typedArray.getString(0) ?: "other"
        }
        typedArray.recycle()
    }

    /**
     * 设置recyclerView
     */
    private fun setupRecyclerView() {
        mViewBinding.listView.layoutManager = LinearLayoutManager(context)
        mViewBinding.listView.adapter = mAdapter

        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position] as SignalRadarInfo
            when (view.id) {
                com.nortevio.silver.R.id.cl_status_container -> {
                    // An item with a null or empty symbol opens nothing.
                    if (TextUtils.isEmpty(item.symbol)) {
                        return@setOnItemChildClickListener
                    }
                    val tag = getMarketSourceTag(permissionType)
                    val sourceTag = if (hasPermission) {
                        "main_information_aild"
                    } else {
                        tag
                    }
                    FormDetailActivity.start(
                        context,
                        item.shapeName ?: "",
                        item.shapeCode ?: "",
                        sourceTag
                    )
                }
                com.nortevio.silver.R.id.cl_stock_info_container -> {
                    openRadarStocks(item, mAdapter.data, context)
                }
                com.nortevio.silver.R.id.iv_add_optional -> {
                    // 新增自选
                    val tag = getMarketLeidaTag(permissionType)
                    val sourceTag = if (hasPermission) {
                        "main_information_aild"
                    } else {
                        tag
                    }
                    addOptionalStock(
                        context,
                        item.stockName,
                        item.market,
                        item.symbol,
                        sourceTag
                    )
                }
                else -> {}
            }
        }
    }

    fun setHasPermission(hasPermission: Boolean) {
        this.hasPermission = hasPermission
    }

    /**
     * 设置数据
     * @param signalPoolData [SignalPoolData]
     * @param showDetail [Boolean]
     */
    fun setSignalData(signalPoolData: SignalPoolData?, showDetail: Boolean) {
        val list = signalPoolData?.signals
        // A null pool, null signals or an empty list only calls setGone on the list and returns,
        // so radarList and the adapter keep their previous data.
        if (list.isNullOrEmpty()) {
            mViewBinding.listView.setGone()
            return
        }
        radarList.clear()
        // The signals are copied into radarList so that later addSignalToTop calls build on this
        // data.
        radarList.addAll(list)

        mViewBinding.listView.setVisible()
        mAdapter.setShowDetail(showDetail)
        mAdapter.setNewData(radarList)
    }

    fun addSignalToTop(data: SignalRadarInfo?, showDetail: Boolean) {
        // Null data, or a null or empty symbol, is ignored and visibility is left as it was.
        if (data == null) {
            return
        }
        if (data.symbol.isNullOrEmpty()) {
            return
        }
        mViewBinding.listView.setVisible()
        mAdapter.setShowDetail(showDetail)
        // This keeps the list length fixed. For example, with [A, B, C], adding D removes C and
        // gives [D, A, B]; an empty list simply becomes [D].
        if (radarList.isNotEmpty()) {
            radarList.removeAt(radarList.lastIndex)
        }
        radarList.add(0, data)
        mAdapter.setNewData(radarList)
    }

    fun setFilterKeyword(filterKeyword: String?) {
        // The keyword, possibly null, goes straight to the adapter's notifyItemChangedBySymbol;
        // this view keeps no copy of it.
        mAdapter.notifyItemChangedBySymbol(filterKeyword)
    }
}
