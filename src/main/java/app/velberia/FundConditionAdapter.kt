/*
 * Binds a list of fund filter conditions. Group rows show only a header label, and other rows show
 * a selectable box with a name, an optional description and a clear button. Selection state lives
 * on the shared FundLabelItem objects. A row whose preCondition lists other items' dictionary
 * values is greyed out and refuses selection until those items are selected. Tapping a box passes
 * the item to onContentBlock after that check. Clearing resets the item, resets any items that
 * depend on it, then calls onClearClick.
 */
package app.velberia

import android.text.TextUtils
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.mvvm.BaseViewBindingAdapter
import ext.dp
import ext.getCompatColor
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setVisibleWhen
import app.util.DrawableFactory
import app.util.ToastUtil
import com.nortevio.silver.R
import com.soltetec.newstar.databinding.LayoutFundConditionItemBinding
import com.sina.ggt.httpprovider.data.select.fund.FundLabelItem

class FundConditionAdapter(private val onContentBlock: (FundLabelItem) -> Unit,
                            val onClearClick: (FundLabelItem) -> Unit) : BaseViewBindingAdapter<FundLabelItem, LayoutFundConditionItemBinding>() {
    /**
     * The JVM name dataList keeps this property's getter from clashing with the inherited
     * getData() that it reads.
     */
    private val data: List<FundLabelItem> @JvmName("dataList") get() = getData()

    override fun bindItem(viewBinding: LayoutFundConditionItemBinding, item: FundLabelItem, position: Int) {
        val isGroup = data[position].isGroup
        viewBinding.apply {
            val context = root.context
            label.apply {
                val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                // The first row gets a 12dp top margin and later rows get 23dp. The label itself
                // is visible only on group rows.
                layoutParams.topMargin = if (position == 0) 12.dp else 23.dp
                setLayoutParams(layoutParams)
                setVisibleWhen(isGroup)
                text = item.label
            }
            contentLayout.setVisibleWhen(!isGroup)
            // closeView is hidden first so that group rows never show it. For other rows it is
            // shown again further down, only when the item is selected.
            closeView.setGone()
            if (!isGroup) {
                labelName.text = item.label
                if (item.isSelect) {
                    // 选中
                    labelDesc.apply {
                        val selectedDesc = item.selectedDesc
                        text = selectedDesc
                        setVisibleWhen(!TextUtils.isEmpty(selectedDesc))
                    }
                    labelName.setTextColor(context.getCompatColor(R.color.common_brand))
                    contentLayout.background = DrawableFactory.createBuilder(context)
                            .setStrokeColorRes(R.color.common_brand)
                            .setStrokeWidth(1f)
                            .setSolidColorRes(com.hyphenate.im.R.color.color_f3f6fe)
                            .setCornerRadius(4f).build()
                } else {
                    // 未选中
                    val isDependented = !item.preCondition.isNullOrEmpty()
                    // The name turns text_999 if any prerequisite item that exists is unselected.
                    // Keys with no matching item are ignored, and when every matched prerequisite
                    // is selected the name uses text_333.
                    if (isDependented) {
                        val preConditions = data.filter {
                            item.preCondition!!.contains(it.dictionary)
                        }
                        val isDenpendedCondition = preConditions.any {
                            !it.isSelect
                        }
                        labelName.setTextColor(context.getCompatColor(if (isDenpendedCondition) {
                            com.hyphenate.im.R.color.text_999
                        } else {
                            com.hyphenate.im.R.color.text_333
                        }))
                    } else {
                        labelName.setTextColor(context.getCompatColor(com.hyphenate.im.R.color.text_333))
                    }

                    contentLayout.background = DrawableFactory.createCodeAccountDrawable(context, 4, context.getCompatColor(com.hyphenate.im.R.color.divider_F5F5F5))
                    labelDesc.apply {
                        setGone()
                    }
                }
                closeView.setVisibleWhen(item.isSelect)
                contentLayout.setDebouncedClick {
                    // 是否需要选择前置条件
                    checkPreconditionAndSelect(item)
                }
                closeView.setDebouncedClick {
                    item.resetClearSelected()
                    if (item.isDependented) {//如果是前置条件, 清掉跟他相关的值
                        resetDependentItems(item)
                    }
                    // onClearClick runs after the item and its dependents have been reset, so the
                    // callback sees the cleared state.
                    notifyItemChanged(position)
                    onClearClick(item)
                }
            }
        }
    }

    /**
     * The item's groupType is used directly as the view type, which separates group rows from
     * condition rows.
     */
    override fun getItemViewType(position: Int): Int {
        return data[position].groupType
    }

    /**
     * 判断是否选择前置条件
     */
    private fun checkPreconditionAndSelect(item: FundLabelItem) {
        if (!item.preCondition.isNullOrEmpty()) {
            var preConditionKey = ""
            var preCondition: FundLabelItem? = null
            // Checks the prerequisite keys in order and stops at the first key whose item exists
            // but is unselected. Keys without a matching item are skipped.
            loop@ for (key in item.preCondition!!) {
                preCondition = data.firstOrNull { it.dictionary == key }
                if (preCondition != null && !preCondition.isSelect) {
                    preConditionKey = key
                    break@loop
                }
            }
            // preConditionKey stays empty unless the loop broke. For example, with preCondition a
            // and b where a is selected and b is not, the toast names b's label. If nothing is
            // unselected, the item goes to onContentBlock.
            if (!TextUtils.isEmpty(preConditionKey) && preCondition != null) {
                ToastUtil.showToast("请先选择${preCondition.label}")
            } else {
                onContentBlock(item)
            }
        } else {
            onContentBlock(item)
        }
    }

    /**
     * 把前置条件包含restItem的其他筛选项重置
     */
    private fun resetDependentItems(restItem: FundLabelItem) {
        // Items that share restItem's sortType are skipped, restItem itself included. Any other
        // item whose preCondition contains restItem.dictionary is reset.
        data.forEach { item ->
            if (restItem.sortType != item.sortType
                    && !item.preCondition.isNullOrEmpty()
                    && item.preCondition!!.contains(restItem.dictionary)) {
                item.resetClearSelected()
            }
        }
    }

}
