/*
 * Shows a bottom-sheet dialog for one fund filter label, with its conditions as a two-column grid
 * of toggles and, when the label allows it, a numeric box that accepts 1 to 100. show() puts the
 * label and an optional precondition label into the arguments and keeps the submit callback in a
 * field. onViewCreated reads both labels, snapshots the selected keys and input text, and then
 * builds the header, grid, input and buttons. Toggles and typing change the label's ConditionItem
 * flags in place: typing a value clears every selected condition, and selecting a condition clears
 * the box. Submitting calls the callback only when keys or text differ from the snapshot; any
 * other dismissal restores the snapshot's selection flags.
 */
package com.soltetec.newstar.module.select.fund.condition

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.base.mvvm.BaseViewBindingAdapter
import app.ext.ColorUtils
import app.ext.setDebouncedClick
import app.ext.setVisibleWhen
import app.util.DrawableFactory
import app.util.ToastUtil
import com.soltetec.newstar.base.provider.framework.BaseBottomDialogFragment
import com.soltetec.newstar.databinding.FundConditionDialogItemLayoutBinding
import com.soltetec.newstar.databinding.FundConditionDialogLayoutBinding
import com.sina.ggt.httpprovider.data.select.fund.ConditionItem
import com.sina.ggt.httpprovider.data.select.fund.FundLabelItem

class FundConditionDialogFragment : BaseBottomDialogFragment() {

    /**
     * Set in onCreateView; later code reaches it through ?. or !!, so setup runs only once the
     * view exists.
     */
    private var binding: FundConditionDialogLayoutBinding? = null
    private var fundLabel: FundLabelItem? = null
    private var adapter: ConditionAdapter? = null
    /**
     * A second label whose selected condition limits which of this label's conditions stay
     * enabled; when null, no position limit applies.
     */
    private var preconditionItem: FundLabelItem? = null
    private var onSubmit: ((FundLabelItem) -> Unit)? = null
    /**
     * Taken in onViewCreated before any edit; submit compares against it, and restoreSelection
     * rebuilds the flags from it.
     */
    private var initialSelectedKeys: IntArray? = null
    private var initialInputText: String? = null
    /**
     * Set by the grid's click callback and reset by the input filter on each edit.
     */
    private var userChanged = false
    private var submitted = false // 标记是否已提交

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The base result is discarded; the dialog's content is the inflated binding root.
        super.onCreateView(inflater, container, savedInstanceState)

        binding = FundConditionDialogLayoutBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Runs on every dismissal, including cancel and submit; restoreSelection checks submitted
     * itself, so a submitted selection is kept.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        
        // 如果没有提交，恢复到打开时的选中状态
        restoreSelection()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fundLabel = arguments?.getParcelable(KEY_DATA)
        preconditionItem = arguments?.getParcelable(KEY_PRECONDITION)

        // Must run before any setup, because clicks and typing later change the isSelect flags
        // this reads.
        initialSelectedKeys = getSelectedKeys()
        initialInputText = fundLabel?.inputText

        setupHeader()
        setupRecyclerView()
        setupInput()
        bindClickListeners()
    }

    override fun shouldDim() = true

    /**
     * Keys come out in list order, so two snapshots are contentEquals only when the same items are
     * selected; a null label or list gives an empty array, never null.
     */
    private fun getSelectedKeys() = fundLabel?.conditionList?.filter { it.isSelect }?.map { it.key }?.toIntArray() ?: intArrayOf()

    private fun bindClickListeners() {
        binding?.apply {
            cancelButton.setOnClickListener { dismiss() }

            submitButton.setOnClickListener { submit() }
        }
    }

    private fun setupInput() {
        binding?.apply {
            // The !! requires a label argument from show(); both the custom row and the input box
            // are hidden when the label has no input support.
            customView.setVisibleWhen(fundLabel!!.isSupportInput)
            inputLayout.setVisibleWhen(fundLabel!!.isSupportInput)

            // The text is set before the watcher and filter are attached, so the prefilled value
            // neither clears the selected conditions nor goes through the range check.
            edittext.setText(fundLabel?.inputText ?: "")
            // 自动填入输入值，取消对其他条件选中
            edittext.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Only non-empty text deselects. clearInputText leaves empty text, so clearing
                    // the box after a condition is picked does not undo that pick.
                    if (!TextUtils.isEmpty(s) && !userChanged) {
                        deselectAll()
                        userChanged = false
                    }
                }
            })

            // 为边界值增加toast提醒
            edittext.filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
                userChanged = false
                // Rejects a zero typed into an empty box, because 0 is below the allowed 1-100
                // range.
                if (source == "0" && TextUtils.isEmpty(dest)) {
                    showRangeToast()
                    return@InputFilter ""
                }
                if (!TextUtils.isEmpty(source)) {
                    // Applies the new characters to the existing text at the edit position to test
                    // the result, e.g. "10" then "0" gives "100" and is kept, while "10" then "5"
                    // gives "105" and is rejected.
                    val input = dest.replaceRange(dstart, dend, source.subSequence(start, end)).toString()
                    // A result too long for Int becomes Int.MAX_VALUE and is rejected, as is any
                    // result with a leading zero such as "05".
                    if (input.isNotEmpty() && TextUtils.isDigitsOnly(input) &&
                        (input.startsWith("0") || (input.toIntOrNull() ?: Int.MAX_VALUE) > 100)
                    ) {
                        showRangeToast()
                        return@InputFilter ""
                    }
                }
                // Returning source keeps the edit as typed; deletions arrive with an empty source
                // and skip both checks.
                source
            })
        }
    }


    private fun setupRecyclerView() {
        binding?.apply {
            binding?.recyclerView?.layoutManager = GridLayoutManager(requireContext(), 2)

            // The callback runs after the item's flag has flipped, so item.isSelect here is the
            // new state.
            adapter = ConditionAdapter(fundLabel!!, preconditionItem, { item ->
                userChanged = true
                // 选中条件且输入框不为空时，清空输入框
                if (item.isSelect) {
                    if (!TextUtils.isEmpty(edittext.text)) {
                        clearInputText()
                    }
                }
            })

            recyclerView.adapter = adapter
            adapter?.setItems(fundLabel?.conditionList ?: emptyList())

            (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    private fun setupHeader() {
        binding?.apply {
            titleText.text = fundLabel?.label
            // The description view is hidden when the label has no description text.
            description.text = fundLabel?.description.orEmpty().also { desc ->
                description.setVisibleWhen(desc.isNotEmpty())
            }

            // 动态生成输入框的背景
            inputLayout.background = DrawableFactory.createBuilder(requireContext()).setStrokeWidth(1f)
                .setStrokeColorRes(com.nortevio.silver.R.color.color_BBBBBB).setSolidColor(
                Color.WHITE).setCornerRadius(2f).build()
        }
    }

    private fun clearInputText() {
        binding?.edittext?.setText("")
    }

    /**
     * Clears flags in the label's model and rebinds only the rows that actually changed.
     */
    private fun deselectAll() {
        fundLabel?.conditionList?.forEachIndexed { index, item ->
            if (item.isSelect) {
                item.isSelect = false // 更新模型，手动更新UI
                adapter?.notifyItemChanged(index)
            }
        }
    }

    /**
     * 点击提交时，标记已提交，直接保存勾选状态
     */
    private fun submit() {
        // Set before dismiss() so that the restore in onDismiss leaves the submitted selection in
        // place.
        submitted = true

        val currentSelectedKeys = getSelectedKeys()
        val currentInputText = binding?.edittext?.text.toString()

        // 更新输入文本值
        fundLabel?.inputText = currentInputText

        // 只有当选中状态或输入文本值与打开时不一致，才执行提交动作
        if (!currentSelectedKeys.contentEquals(initialSelectedKeys) || initialInputText != currentInputText) {
            // The callback fires only when keys or input text differ from the snapshot. For
            // example, with key 2 selected at opening, picking key 3 instead gives [3] against
            // [2], so it fires; toggling a key on and off again returns to [2] and only dismisses.
            // inputText is written back either way.
            onSubmit?.invoke(fundLabel!!)
        }

        dismiss()
    }

    /**
     * 弹窗消失时若未提交过，恢复到打开时的选中状态
     */
    private fun restoreSelection() {
        // initialSelectedKeys is null only if the dialog is dismissed before onViewCreated. Each
        // flag is reset to whether its key was in the snapshot, and inputText is left alone
        // because only submit writes it.
        if (!submitted && initialSelectedKeys != null) {
            fundLabel?.conditionList?.forEach { item ->
                item.isSelect = initialSelectedKeys!!.contains(item.key)
            }
        }
    }

    private fun showRangeToast() {
        ToastUtil.showToast("可输入的数值区间为1-100")
    }

    /**
     * Binds one ConditionItem per grid cell and flips its flag on click. It holds the whole label
     * so single selection can be enforced across the list, and the precondition label so cells
     * past a limit can be greyed out.
     */
    class ConditionAdapter(
        val fundLabelItem: FundLabelItem,
        var precondition: FundLabelItem?,
        private val onItemBlock: (ConditionItem) -> Unit,
    ) : BaseViewBindingAdapter<ConditionItem, FundConditionDialogItemLayoutBinding>() {

        override fun bindItem(
            binding: FundConditionDialogItemLayoutBinding,
            item: ConditionItem,
            position: Int,
        ) {
            binding.condition.text = item.value
            // isSelected chooses which state of the StateListDrawable from applyBackground is
            // shown.
            binding.condition.isSelected = item.isSelect

            applyBackground(binding, item)

            //如果当前条件被选中，直接更新UI
            if (item.isSelect) {
                // Selected cells get the brand colour and skip the enable check. Otherwise, if the
                // precondition's first selected key is 3, precedenceMap gives 5, so positions 0-4
                // stay enabled and 5 onward are disabled; an unmapped key or no selection enables
                // every cell.
                binding.condition.setTextColor(
                    ColorUtils.getColor(
                        context,
                        com.nortevio.silver.R.color.common_brand,
                    )
                )
            } else {
                //查找前置条件中选中的条件项
                val selectedChild: ConditionItem? =
                    precondition?.conditionList?.firstOrNull { it.isSelect }

                //根据前置条件选中项的key，找到可用条件的位置上限
                val lastEnablePosition: Int? = selectedChild?.let { precedenceMap[it.key] }

                //位置在上限之前的条件可用，其余禁用
                lastEnablePosition?.let { setConditionEnabled(binding, if (position < it) true else false) }

                //没有前置条件或前置条件未选中时，条件均可用
                if (lastEnablePosition == null) setConditionEnabled(binding)
            }

            binding.condition.setOnClickListener {
                toggleSelection(item, position)
            }

            binding.condition.setDebouncedClick {
                toggleSelection(item, position)
            }
        }

        //前置条件选中项的key -> 可用条件的数量（位置小于该值的条件可用）
        private val precedenceMap = mutableMapOf<Int, Int>()

        /**
         * precedenceMap is declared above this block, which matters because property initializers
         * and init blocks run in source order. With no precondition the map stays empty, and every
         * unselected cell is enabled.
         */
        init {
            if (precondition != null) initPrecedence()
        }

        private fun initPrecedence() {
            // Only keys 1 to 6 have an entry; any other selected key leaves all cells enabled.
            precedenceMap[1] = 2
            precedenceMap[2] = 3
            precedenceMap[3] = 5
            precedenceMap[4] = 6
            precedenceMap[5] = 7
            precedenceMap[6] = 8
        }

        /**
         * 切换选中状态，单选时自动取消其他选中项
         */
        private fun toggleSelection(item: ConditionItem, position: Int) {
            // Flips the flag first and then notifies the fragment, which may clear the input box
            // if the item became selected.
            item.isSelect = item.isSelect.not()
            onItemBlock.invoke(item)

            // Another selected item is found by key and cleared. For example, with index 0
            // selected, tapping index 2 selects 2 and clears 0, and both are rebound. Tapping the
            // selected item deselects it and leaves none selected.
            if (fundLabelItem.isSingleSelect) {
                fundLabelItem.conditionList?.indexOfFirst { it.key != item.key && it.isSelect }
                    .takeIf { it != -1 }?.let { index ->
                        fundLabelItem.conditionList!![index].isSelect = false
                        notifyItemChanged(index)
                    }
            }
            notifyItemChanged(position)
        }

        /**
         * 背景选择器
         */
        private fun applyBackground(
            binding: FundConditionDialogItemLayoutBinding,
            item: ConditionItem,
        ) {
            // The drawable is built once per view; a recycled view keeps its background, and only
            // its selected state changes.
            if (binding.condition.background == null) {
                val stateListDrawable = StateListDrawable()
                val selectedDrawable = DrawableFactory.createBuilder(context)
                    .setSolidColorRes(com.hyphenate.im.R.color.color_f3f6fe)
                    .setStrokeColorRes(com.nortevio.silver.R.color.common_brand)
                    .setStrokeWidth(1F)
                    .setCornerRadius(4F)
                    .build()
                stateListDrawable.addState(intArrayOf(android.R.attr.state_selected), selectedDrawable)
                stateListDrawable.addState(
                    intArrayOf(-android.R.attr.state_selected),
                    DrawableFactory.createDividerDrawable(context, 4F)
                )
                binding.condition.background = stateListDrawable
            }
        }

        /**
         * 更新条件的禁用、可选状态
         */
        private fun setConditionEnabled(
            binding: FundConditionDialogItemLayoutBinding,
            enabled: Boolean = true,
        ) {
            // Sets both the enabled flag and the matching text colour; with the default argument
            // the cell is marked enabled.
            binding.condition.isEnabled = enabled

            val textColor = ColorUtils.getColor(
                context,
                if (enabled) com.hyphenate.im.R.color.text_333 else com.hyphenate.im.R.color.text_999
            )
            binding.condition.setTextColor(textColor)
        }
    }

    companion object {
        private const val KEY_DATA = "data"
        private const val KEY_PRECONDITION = "precondition"

        fun show(
            fragmentManager: FragmentManager,
            data: FundLabelItem,
            precondition: FundLabelItem?,
            onSubmitBlock: (FundLabelItem) -> Unit,
        ) {
            val dialogFragment = FundConditionDialogFragment().apply {
                this.onSubmit = onSubmitBlock

                // The label and the precondition go into the arguments as Parcelables, read back
                // in onViewCreated; a null precondition is stored as null.
                val args = Bundle()
                args.putParcelable(KEY_DATA, data)
                args.putParcelable(KEY_PRECONDITION, precondition)
                arguments = args
            }
            dialogFragment.show(fragmentManager, "FundConditionDialogFragment")
        }
    }
}
