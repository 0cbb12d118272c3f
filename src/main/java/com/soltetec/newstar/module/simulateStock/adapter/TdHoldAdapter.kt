/*
 * Renders open gold and silver positions with direction, lot count, open price, and a profit and
 * rate computed from base prices that the host passes in through setBasePrices. A metal's base
 * price stays 0 until it is set, and while it is 0 that metal's profit and rate show --. Only the
 * row at the index given to setSelectedPosition shows its operate container. The backhand button
 * is disabled and greyed when canBackhand finds two holds of that contract. Both setters only
 * store fields that convert reads, so rows already drawn keep their old look until they are
 * rebound.
 */
package com.soltetec.newstar.module.simulateStock.adapter

import android.content.res.Resources
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.simulateStock.TDHold
import app.util.NumberFormatUtils
import com.soltetec.newstar.support.utils.StringUtils.checkStr
import app.util2.TextFormats.formatInt
import app.format.NumberFormatUtil.formatPrice
import app.format.NumberFormatUtil.getFloatColor

class TdHoldAdapter : BaseQuickAdapter<TDHold, TdHoldAdapter.TDHoldHolder>(R.layout.item_td_hold){

    /**
     * Index into data of the row whose operate container is shown. It starts at 0, so the first
     * row is open until it is changed.
     */
    private var selectedPosition:Int = 0
    /**
     * Reference prices for Au and Ag contracts. 0 means no price has been set, and profit then
     * shows --.
     */
    private var auBasePrice:Float = 0f
    private var agBasePrice:Float = 0f

    // Backhand is unavailable once two positions of the same gold or silver contract are held
    fun canBackhand(name: String): Boolean {
        // A null or empty list returns true.
        data?.run {
            if (isNotEmpty()){
                var goldCount = 0
                var silverCount = 0
                for (t in this){
                    if (t.contractName == name && name.isGold()) {
                        goldCount++
                    }
                    if (t.contractName == name && name.isSilver()) {
                        silverCount++
                    }
                }
                // Only a count of exactly 2 blocks. Counts of 1 or 3 return true, and names
                // starting with neither Au nor Ag are never counted, so they always return true.
                if (goldCount == 2 && name.isGold()){
                    return false
                }
                if (silverCount == 2 && name.isSilver()){
                    return false
                }
            }
        }

        return true
    }

    override fun convert(helper: TDHoldHolder, item: TDHold) {
        val res = mContext.resources
        helper.nameView.text = translateContractName(checkStr(item.contractName))
        helper.numberView.text = formatInt(item.tradeNum)
        helper.profitView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15F)
        // Silver open prices print with 0 decimals and all others with 2.
        val isSilver = item.contractName.isSilver()
        if (isSilver) {
            helper.priceView.text = formatPrice(item.openPrice.toDouble(), true, 0)
        } else {
            helper.priceView.text = formatPrice(item.openPrice.toDouble(), true, 2)
        }
        // profit (base minus open) is used for tradeWay 0 and backHandProfit (open minus base) for
        // any other way, so each is the other with its sign flipped. For example, base 5000 and
        // open 5100 give -100 and 100. Names that do not start with Ag use the Au base.
        val profit = if (item.contractName.startsWith("Ag")) (agBasePrice - item.openPrice) else (auBasePrice - item.openPrice)
        val backHandProfit = if (item.contractName.startsWith("Ag")) (item.openPrice - agBasePrice) else (item.openPrice - auBasePrice)
        helper.profitRateView.setTextColor(getFloatColor(mContext, item.profit ?: 0f))

        when(item.tradeWay){
            0 -> {
                helper.orientationView.text = "多"
                val drawable = res.getDrawable(R.mipmap.ic_back_hand_green)
                // setCompoundDrawables uses the drawable's bounds as they stand, so they are set
                // to its minimum size first.
                drawable.setBounds(0,0,drawable.minimumWidth,drawable.minimumHeight)

                helper.backhandView.setCompoundDrawables(drawable,null,null,null)

                bindProfitAndRate(helper,item,profit, R.color.common_quote_green,R.drawable.bg_td_operate_backhand_green,res)
            }
            else -> {
                helper.orientationView.text = "空"

                val drawable = res.getDrawable(R.mipmap.ic_back_hand_red)
                drawable.setBounds(0,0,drawable.minimumWidth,drawable.minimumHeight)
                helper.backhandView.setCompoundDrawables(drawable,null,null,null)


                bindProfitAndRate(helper,item,backHandProfit, R.color.common_quote_red,R.drawable.bg_td_operate_buy_backhand_red,res)
            }
        }
        // Runs after the direction branch, so when backhand is blocked the grey icon below
        // replaces the green or red one.
        helper.backhandView.isEnabled = canBackhand(item.contractName)

        if (!helper.backhandView.isEnabled){
            val drawable = res.getDrawable(R.mipmap.ic_back_hand_grey)
            drawable.setBounds(0,0,drawable.minimumWidth,drawable.minimumHeight)
            helper.backhandView.setCompoundDrawables(drawable,null,null,null)

        }

        helper.profitRateView.setTextSize(TypedValue.COMPLEX_UNIT_PX,helper.profitView.textSize)

        helper.addOnClickListener(R.id.tv_close_hold)
                .addOnClickListener(R.id.tv_backhand)
                .addOnClickListener(R.id.tv_quotation)
                .addOnClickListener(R.id.ll_content_container)

        // return@run leaves only this block. When selectedPosition is past the end of the list,
        // the container's visibility is left as it was.
        run {
            if (selectedPosition > data.size-1) return@run
            // indexOf returns the first item equal to this one, so the match depends on TDHold's
            // equals rather than the bound position.
            helper.operateContainer.visibility = if (data.indexOf(item) == selectedPosition) View.VISIBLE else View.GONE
        }
    }

    /**
     * A null or empty receiver is neither silver nor gold; the test is a case-sensitive prefix
     * check.
     */
    private fun String?.isSilver(): Boolean {
        return !TextUtils.isEmpty(this) && this!!.startsWith("Ag")
    }

    private fun String?.isGold(): Boolean {
        return !TextUtils.isEmpty(this) && this!!.startsWith("Au")
    }

    /**
     * Replaces every occurrence, Au first and then Ag.
     */
    fun translateContractName(s: String): String {
        return s.replace("Au", "黄金").replace("Ag", "白银")
    }

    class TDHoldHolder(item: View) : BaseViewHolder(item) {
        val operateContainer = item.findViewById<LinearLayout>(R.id.ll_operate_container)
        val nameView = item.findViewById<TextView>(R.id.tv_contact_name)
        val orientationView = item.findViewById<TextView>(R.id.tv_contact_orientation)
        val numberView = item.findViewById<TextView>(R.id.tv_contact_number)
        val priceView = item.findViewById<TextView>(R.id.tv_contact_price)
        val profitView = item.findViewById<TextView>(R.id.tv_contact_profit)
        val profitRateView = item.findViewById<TextView>(R.id.tv_contact_profit_rate)
        val backhandView = item.findViewById<TextView>(R.id.tv_backhand)

    }

    fun setSelectedPosition(position: Int){
        selectedPosition = position
    }

    fun setBasePrices(auBase: Float, agBase: Float) {
        this.auBasePrice = auBase
        this.agBasePrice = agBase
    }

    /**
     * Colors both texts from the sign of the computed profit, gives the backhand button the
     * disabled color and background when canBackhand is false, and then fills in the profit and
     * rate texts.
     */
    private fun bindProfitAndRate(holder: TDHoldHolder, hold: TDHold, profit: Float, colorId: Int, backgroundId: Int, res: Resources){
        holder.profitView.setTextColor(getFloatColor(mContext, profit))
        holder.profitRateView.setTextColor(getFloatColor(mContext, profit))

        holder.backhandView.setTextColor(res.getColor(if (!canBackhand(hold.contractName)) R.color.common_pager_divide_light else colorId))
        holder.backhandView.background = res.getDrawable(if (!canBackhand(hold.contractName)) R.drawable.bg_td_operate_backhand_enable else backgroundId)

        val isSilver = hold.contractName.isSilver()
        if (isSilver) {
            if (agBasePrice == 0F) {
                holder.profitView.text = "--"
                holder.profitRateView.text = "--"
            } else {
                // Silver profit is profit times tradeNum. The rate divides that times 100 by open
                // price times tradeNum times 0.09, so tradeNum cancels out. For example, profit
                // 100 with 2 lots at open 5000 gives 200 and 20000/900, which is 22.22%.
                holder.profitView.text = NumberFormatUtils.formatRoundedWithZeros((profit * hold.tradeNum).toDouble())
                holder.profitRateView.text = formatPrice((profit * hold.tradeNum * 100 / (hold.openPrice * 1 * hold.tradeNum * 0.09)), true, 2) + "%"
            }
        } else {
            if (auBasePrice == 0F) {
                holder.profitView.text = "--"
                holder.profitRateView.text = "--"
            } else {
                // Gold profit is scaled by 1000, since the times 100 and divide by 100 cancel, and
                // the rate uses 0.08. For example, profit 2 with 1 lot at open 400 gives 2000 and
                // 200000/32000, which is 6.25%.
                holder.profitView.text = NumberFormatUtils.formatRoundedWithZeros((profit * hold.tradeNum * 1000 * 100 / 100).toDouble())
                holder.profitRateView.text = formatPrice((profit * hold.tradeNum * 1000 * 100 / (hold.openPrice * 1000 * hold.tradeNum * 0.08)), true, 2) + "%"
            }
        }
    }


}
