/*
 * Shows a row of daily sign-in cells whose point values come from the given string array, each
 * parsed as an integer. bindData rebuilds the whole list with the first count days marked signed.
 * signAt marks a single day and refreshes just that cell through a payload, so convertPayloads
 * updates its selection and text without redoing layout. Cell widths are split evenly from the
 * screen width so all days fit in one row.
 */
package com.soltetec.newstar.module.integral.earn.sign

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import app.util.DensityUtils
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.databinding.ItemUserSignInBinding
import com.sina.ggt.httpprovider.data.integral.ItemSignInBean

class UserSignInAdapter(private val signArr: Array<String>) :
    BaseQuickAdapter<ItemSignInBean, BaseViewHolder>(R.layout.item_user_sign_in) {

    companion object {
        private const val TAG_NOTIFY_SIGN_SUCCESS = "notify_sign_success"
    }

    /**
     * Screen width minus 60dp, computed once on first use.
     */
    private val itemWidth by lazy {
        DensityUtils.getScreenWidth(mContext) - DensityUtils.dp2px(60)
    }
    private val itemSpacing by lazy {
        DensityUtils.dp2px(6)
    }

    /**
     * Fills the list at construction with no day signed, so cells can render before bindData is
     * called again.
     */
    init {
        bindData(0, false)
    }

    override fun convert(helper: BaseViewHolder, item: ItemSignInBean) {
        val binding = ItemUserSignInBinding.bind(helper.itemView)
        val position = helper.adapterPosition
        val isSign = item.isSign
        binding.day.isSelected = isSign
        helper.getView<LinearLayoutCompat>(R.id.llParent).isSelected = isSign
        binding.integral.text = item.integral.toString()
        binding.integral.setBackgroundResource(R.mipmap.icon_user_sign_bg)

        // Day labels are one-based, taken from the adapter position.
        val day = position + 1
        binding.day.text = "${day}天"

        val root = binding.root
        val layoutParams = root.layoutParams as RecyclerView.LayoutParams
        // Each cell gets an equal share after the gaps are removed: with 900 px usable, 18 px
        // spacing and 7 days, (900 - 108) / 7 = 113 px by integer division.
        layoutParams.width = if (day == itemCount) {
            (itemWidth - itemSpacing * (itemCount - 1)) / itemCount
        } else {
            (itemWidth - itemSpacing * (itemCount - 1)) / itemCount
        }
        // Only the last cell has no right margin, so 7 cells of 113 plus 6 gaps of 18 take 899 of
        // the 900 px.
        layoutParams.rightMargin = if (day == itemCount) {
            0
        } else {
            itemSpacing
        }
        root.layoutParams = layoutParams
    }

    /**
     * Only the sign-success tag is handled; any other first payload leaves the cell untouched.
     */
    override fun convertPayloads(helper: BaseViewHolder, item: ItemSignInBean, payloads: MutableList<Any>) {
        if (payloads[0] == TAG_NOTIFY_SIGN_SUCCESS) {
            val binding = ItemUserSignInBinding.bind(helper.itemView)
            val isSign = item.isSign
            helper.getView<LinearLayoutCompat>(R.id.llParent).isSelected = isSign
            binding.day.isSelected = isSign
            binding.integral.text = item.integral.toString()
            binding.integral.setBackgroundResource(R.mipmap.icon_user_sign_bg)
        }
    }

    /**
     * position is a one-based day count, so 3 marks index 2, the third day. Passing 0, or any
     * value at or above the list size, changes nothing.
     */
    fun signAt(position: Int) {
        if (position > 0 && position < data.size) {
            val index = position - 1
            data[index].isSign = true
            notifyItemChanged(index, TAG_NOTIFY_SIGN_SUCCESS)
        }
    }

    /**
     * Builds one item per array entry; a non-numeric entry makes toInt throw
     * NumberFormatException.
     */
    fun bindData(count: Int, isSign: Boolean) {
        if (!isSign) {
            signArr.size
        }
        // the first `count` days are marked as signed
        val signList = signArr.mapIndexed { i, string ->
            ItemSignInBean(string.toInt(), i < count)
        }
        // setNewData replaces all items, so earlier signAt marks are lost unless count covers
        // them.
        setNewData(signList)
    }

}
