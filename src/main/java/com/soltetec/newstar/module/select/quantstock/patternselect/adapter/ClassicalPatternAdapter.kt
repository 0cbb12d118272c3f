/*
 * Binds each classical pattern card with its name, update time, introduction, background image and
 * a nested list of at most two stocks drawn by PatternStockAdapter. A full bind builds the nested
 * list from selectStack. Later quote updates are written into stockListFd and rebind only the
 * nested list through payload 1. Tapping a nested stock opens the quotation detail when access
 * passes. Otherwise the remote extend state picks a login, purchase or dialog flow, and a
 * successful purchase refreshes every card.
 */
package com.soltetec.newstar.module.select.quantstock.patternselect.adapter

import android.app.Activity
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.pattern.hasPatternPermission
import app.pattern.isSameJobEnabled
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock
import com.soltetec.newstar.module.NBApplication
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.sina.ggt.httpprovider.data.patternselect.ClassicalPatternItem
import app.util.DateFormatter
import decoration.SpaceItemDecoration
import app.dialog8.PermissionDialog2
import app.util.DensityUtils
import app.ext.setGone
import app.ext.setVisible
import image.glide.loadImageWithOptions
import app.market.index.StockMapper
import org.joda.time.DateTime
import app.user.permission.StockCategory
import app.user.permission.UserPermissionManager
import app.permission2.PermissionPurchase
import pattern.select.shapeLayoutName
import unnamed.fromSelectStacks
import app.user.UserHelper
import app.util2.RemoteConfig
import app.util2.StockNavigator
import app.util2.openLoginPage
import home.feed.WebLoginNavigator

class ClassicalPatternAdapter : BaseQuickAdapter<ClassicalPatternItem, BaseViewHolder>(R.layout.classical_pattern_item) {

    /**
     * The dialog is built and shown only while this field is null; once it is set, that branch
     * shows nothing more until something clears it.
     */
    var selectDialog: PermissionDialog2? = null

    fun onPageShown() {}
    fun onPageHidden() {}

    /**
     * Sends payload 1 to every row so convertPayloads rebinds only the nested list from
     * stockListFd, which re-runs name masking after a permission change; empty data does nothing.
     */
    fun notifyStockChanged() {
        if (data.isNullOrEmpty()) return
        data.forEachIndexed { i, _ -> notifyItemChanged(i, 1) }
    }

    /**
     * Copies statistics and dynaQuotation into every stock of each listed row whose marketCode
     * matches case-insensitively, then rebinds that row with payload 1. Rows whose stockListFd is
     * null or empty are neither updated nor notified.
     */
    fun updateStockInPositions(array: List<Int>, stock: Stock) {
        array.forEach { pos ->
            val stocks = data[pos].stockListFd
            if (!stocks.isNullOrEmpty()) {
                stocks.forEach {
                    if (it.marketCode.equals(stock.marketCode, true)) {
                        it.statistics = stock.statistics
                        it.dynaQuotation = stock.dynaQuotation
                    }
                }
                notifyItemChanged(pos, 1)
            }
        }
    }

    fun buildItemDecoration(activity: Activity, space: Float, verticalSpace: Float, color: Int, drawFirstLastLine: Boolean) =
        SpaceItemDecoration.Builder(activity).setHorizontalSpace(space).setVerticalSpace(verticalSpace).setColor(color).setDrawLastLine(drawFirstLastLine).build()

    override fun convert(helper: BaseViewHolder, bean: ClassicalPatternItem) {
        // The last row hides its divider line and every other row shows it.
        if (helper.adapterPosition == data.size - 1) {
            helper.setGone(R.id.view_line, false)
        } else {
            helper.setGone(R.id.view_line, true)
        }
        helper.addOnClickListener(R.id.ll_classical)
        helper.setText(R.id.tv_pattern_name, bean.shapeName)
        // shapeTime is wrapped in a joda DateTime, formatted as a smart date and followed by 更新
        // (updated).
        helper.setText(R.id.tv_time_classical, "${DateFormatter.formatSmartDate(DateTime(bean.shapeTime()))}更新")
        helper.setText(R.id.tv_pattern_intro, bean.introduction)
        val imgView = helper.getView<ImageView>(R.id.img_classical)
        imgView.loadImageWithOptions(bean.background, true, R.drawable.ic_default_image)
        // A full bind takes its stocks from selectStack; a null or empty stack passes null so the
        // nested list is hidden.
        if (!bean.selectStack.isNullOrEmpty()) {
            val stocks = fromSelectStacks(bean.selectStack)
            bindStockRecycler(helper, stocks, shapeLayoutName(bean.shapeCode, 0))
        } else {
            bindStockRecycler(helper, null, shapeLayoutName(bean.shapeCode, 0))
        }
    }

    override fun convertPayloads(helper: BaseViewHolder, item: ClassicalPatternItem?, payloads: MutableList<Any>) {
        val stocks = item?.stockListFd
        // Only payload 1 with a non-empty stockListFd refreshes the nested list; any other payload
        // leaves the row as it is.
        if (payloads[0] == 1 && !stocks.isNullOrEmpty()) {
            bindStockList(helper, stocks)
        }
    }

    fun openStockDetail(stock: Stock, source: String, stockAdapter: PatternStockAdapter) {
        // The detail page receives the nested adapter's whole list, at most two stocks, together
        // with the normalized symbol of the tapped stock.
        if (hasPatternPermission() || isSameJobEnabled(mContext)) {
            val data = stockAdapter.data
            mContext.startActivity(QuotationDetailActivity.buildStockListIntent(mContext, StockMapper.normalizeSymbol(stock), data, source))
        } else {
            // 无权限时按配置状态引导登录或开通权限
            val extendState = RemoteConfig.getExtendState(NBApplication.getInstance())
            // For "0", StockNavigator handles login and binding. For "2", logged-in users open the
            // purchase and guests go to login. For any other value, authorized users get the
            // dialog, unauthorized users go straight to the web page and guests go to login.
            // Success callbacks refresh all rows so masked names can update.
            when (extendState) {
                "0" -> StockNavigator.checkLoginAndBind(mContext, StockCategory.PATTERN_SELECT_STOCK, "other", object : PermissionPurchase.OnSuccessListener {
                    override fun onSuccess() {
                        notifyStockChanged()
                    }
                })
                "2" -> {
                    val permissionEnum = StockCategory.PATTERN_SELECT_STOCK
                    val name = permissionEnum.label
                    if (UserHelper.getInstance().isLogin) {
                        PermissionPurchase(mContext).openPermission(permissionEnum, object : PermissionPurchase.OnSuccessListener {
                            override fun onSuccess() {
                                notifyStockChanged()
                            }
                        })
                    } else {
                        openLoginPage(mContext, name)
                    }
                }
                else -> {
                    val permissionEnum = StockCategory.PATTERN_SELECT_STOCK
                    val name = permissionEnum.label
                    if (UserHelper.getInstance().isLogin) {
                        if (UserPermissionManager.getInstance().hasStockAuthorized(permissionEnum)) {
                            // 弹窗只在首次创建时显示
                            if (selectDialog == null) {
                                selectDialog = PermissionDialog2(mContext, 1)
                                selectDialog?.setActionListener(object : PermissionDialog2.ActionListener {
                                    override fun onConfirm() {
                                        WebLoginNavigator.navigate(mContext, 11, "shape_xuangu_mainpage")
                                    }
                                })
                                selectDialog?.show()
                            }
                        } else {
                            WebLoginNavigator.navigate(mContext, 11, "shape_xuangu_mainpage")
                        }
                    } else {
                        openLoginPage(mContext, name)
                    }
                }
            }
        }
    }

    /**
     * On the payload path the attached nested adapter is reused and gets the first two stocks; a
     * new adapter is created only if none is attached yet.
     */
    fun bindStockList(holder: BaseViewHolder, stocks: List<Stock>) {
        val stockRecycler = holder.getView<RecyclerView>(R.id.rv_classical_stock)
        stockRecycler?.run {
            if (adapter == null) {
                adapter = PatternStockAdapter().apply {
                    setNewData(stocks.take(2))
                }
            } else {
                (adapter as PatternStockAdapter).setNewData(stocks.take(2))
            }
        }
    }

    /**
     * On the full-bind path the nested list is hidden for null or empty stocks; otherwise a fresh
     * PatternStockAdapter shows the first two. mContext must be an Activity for the decoration
     * cast.
     */
    fun bindStockRecycler(holder: BaseViewHolder, stocks: List<Stock>?, source: String) {
        val stockRecycler = holder.getView<RecyclerView>(R.id.rv_classical_stock)
        if (stocks.isNullOrEmpty()) {
            stockRecycler.setGone()
        } else {
            stockRecycler.setVisible()
            val stockAdapter = PatternStockAdapter()
            // Recycled rows keep their decorations, so the 25dp vertical spacing is added only
            // once; adding it on every bind would stack the gaps.
            if (stockRecycler.itemDecorationCount == 0) {
                stockRecycler.addItemDecoration(buildItemDecoration((mContext as Activity), 0f, DensityUtils.dp2pxFloat(25), com.hyphenate.im.R.color.white, false))
            }
            stockRecycler.adapter = stockAdapter
            stockAdapter.setNewData(stocks.take(2))
            // The nested adapter reads this lambda at click time, so assigning it after setNewData
            // still reaches every row; source is the layout name built from shapeCode.
            stockAdapter.onTagClickListener = { stock ->
                openStockDetail(stock, source, stockAdapter)
            }
        }
    }

    companion object
}
