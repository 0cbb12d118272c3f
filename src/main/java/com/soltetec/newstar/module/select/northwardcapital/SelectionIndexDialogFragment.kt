/*
 * Bottom-sheet dialog that lets the user pick one of five index rows and hands the chosen label to
 * the listener. The constructor's index is the current selection. onViewCreated paints that row in
 * the brand color, and each row's debounced click passes its label to changeIndex and then
 * dismisses. changeIndex acts only when the label differs from the current one: it sends an
 * analytics event, invokes the listener, repaints the old row in the passed neutral color and
 * paints the new row in the brand color. updateIndexTextColor maps each label to its row.
 */
package com.soltetec.newstar.module.select.northwardcapital

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hyphenate.im.R
import app.ext.ColorUtils
import app.ext.setDebouncedClick
import com.soltetec.newstar.base.provider.framework.BaseBottomDialogFragment
import com.soltetec.newstar.databinding.FragmentDialogSelectionIndexBinding
import com.sina.ggt.sensorsdata.clickIndex
import org.jetbrains.anko.textColor

/**
 * Description:
 * 指数 弹窗
 */
class SelectionIndexDialogFragment(private var index: String, private val listener: ((selectIndex: String) -> Unit)?) : BaseBottomDialogFragment() {

    /**
     * Set in onCreateView. While it is null, onCreateView returns a null root and
     * updateIndexTextColor returns without painting anything.
     */
    private var binding: FragmentDialogSelectionIndexBinding? = null
    override fun shouldDim(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentDialogSelectionIndexBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after inflation so the row views exist, and uses the default brand color to mark
        // the selection the dialog opened with.
        updateIndexTextColor(index)
        binding?.apply {
            // Every row passes text_333 as the color for repainting the previously selected row.
            // The dialog is dismissed even when the tapped row is already selected, in which case
            // changeIndex does nothing.
            blankText.setDebouncedClick {
                changeIndex("选择指数", R.color.text_333)
                dismiss()
            }

            if300IndexText.setDebouncedClick {
                changeIndex("沪深300", R.color.text_333)
                dismiss()
            }

            scIndexText.setDebouncedClick {
                changeIndex("上证指数", R.color.text_333)
                dismiss()
            }
            szIndexText.setDebouncedClick {
                changeIndex("深证指数", R.color.text_333)
                dismiss()
            }

            gemIndexText.setDebouncedClick {
                changeIndex("创业板指", R.color.text_333)
                dismiss()
            }
        }
    }

    /**
     * 切换指数
     *
     * @param indexChange 切换后的指数
     */
    private fun changeIndex(indexChange: String, color: Int) {
        // Example: with index "上证指数", tapping the 深证指数 row reports "深证指数", invokes the listener,
        // turns scIndexText to text_333 and szIndexText to the brand color. Tapping 上证指数 again
        // fails this test, so no event is sent and the listener is not called.
        if (index != indexChange) {
            // The blankText row's label is reported to analytics as "不显示" rather than its own text.
            if ("选择指数" == indexChange) {
                clickIndex("不显示")
            } else {
                clickIndex(indexChange)
            }
            listener?.invoke(indexChange)
            //修改改变的颜色
            updateIndexTextColor(index, color)

            //修改改后的颜色
            updateIndexTextColor(indexChange)
        }
    }

    /**
     * 突出显示的指数
     *
     * @param index 要突出显示的指数
     */
    private fun updateIndexTextColor(index: String, color: Int = com.nortevio.silver.R.color.common_brand) {
        // Any label outside the four index names, including "选择指数", falls to the blankText row. A
        // bold-looking stroke is applied on both highlight and un-highlight.
        when (index) {
            "上证指数" -> {
                // requireContext throws if the fragment is not attached, so this must only run
                // while the dialog is showing.
                val textView = binding?.scIndexText ?: return
                requireContext().apply {
                    textView.textColor = ColorUtils.getColor(this, color)
                }
                textView.paint?.also{
                    it.style = Paint.Style.FILL_AND_STROKE
                    it.strokeWidth = 0.9F
                }
            }
            "深证指数" -> {
                val textView = binding?.szIndexText ?: return
                requireContext().apply {
                    textView.textColor = ColorUtils.getColor(this, color)
                }
                textView.paint?.also{
                    it.style = Paint.Style.FILL_AND_STROKE
                    it.strokeWidth = 0.9F
                }
            }
            "创业板指" -> {
                val textView = binding?.gemIndexText ?: return
                requireContext().apply {
                    textView.textColor = ColorUtils.getColor(this, color)
                }
                textView.paint?.also{
                    it.style = Paint.Style.FILL_AND_STROKE
                    it.strokeWidth = 0.9F
                }
            }
            "沪深300" -> {
                val textView = binding?.if300IndexText ?: return
                requireContext().apply {
                    textView.textColor = ColorUtils.getColor(this, color)
                }
                textView.paint?.also{
                    it.style = Paint.Style.FILL_AND_STROKE
                    it.strokeWidth = 0.9F
                }
            }
            else -> {
                //不显示大盘指数
                binding?.blankText?.apply {
                    requireContext().apply {
                        textColor = ColorUtils.getColor(this, color)
                    }
                    paint?.also{
                        it.style = Paint.Style.FILL_AND_STROKE
                        it.strokeWidth = 0.9F
                    }
                }
            }
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
