/*
 * Period picker shown as a bottom sheet. The companion's show ignores repeated requests, puts the
 * current period into the arguments and attaches the listener directly to the new instance. When
 * the view is created, initView builds the adapter and its click handling, and setupPeriods then
 * fills it. That order matters: setupPeriods passes its list through the adapter field, which is
 * null until initView has set it. The only state shared between instances is the companion's last
 * accepted show time.
 */
package com.soltetec.newstar.module.quote.dragon.business.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.dragon.detail2.BusinessDetailPeriodAdapter
import com.nortevio.silver.R
import app.dragon.detail.HotTopicFilters
import app.dialog8.BaseRecyclerAdapter

/**
 * Bottom dialog listing the period names from HotTopicFilters. The entry equal to the
 * "period_value" argument is marked selected, and a tap reports that name to the listener and then
 * dismisses.
 */
class DtBusinessDetailPeriodDialog : DialogFragment() {

    private var periodValue: String? = null
    private var listener: OnPeriodSelectListener? = null
    private var adapter: BusinessDetailPeriodAdapter? = null
    /**
     * Rebuilt by setupPeriods. The adapter is handed this same list instance.
     */
    val periodItems = ArrayList<PeriodItem>()

    private fun initView() {
        // With no context the adapter stays null. The RecyclerView then gets a null adapter, and
        // setupPeriods skips setData.
        context?.let { ctx ->
            val periodAdapter = BusinessDetailPeriodAdapter(ctx)
            periodAdapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener<PeriodItem?> {
                // Returning true consumes a long press without selecting or dismissing.
                override fun onItemLongClick(group: ViewGroup?, item: View, data: PeriodItem?, position: Int): Boolean = true

                override fun onItemClick(group: ViewGroup?, item: View, data: PeriodItem?, position: Int) {
                    // The listener can receive null when the clicked row has no data. It is called
                    // before dismiss, so it runs while the dialog is still attached.
                    this@DtBusinessDetailPeriodDialog.listener?.onPeriodSelected(data?.periodName)
                    dismiss()
                }
            })
            adapter = periodAdapter
        }
        // requireView is safe to call here only because initView runs from onViewCreated, after
        // onCreateView has returned a view.
        requireView().findViewById<RecyclerView>(com.soltetec.newstar.R.id.rcyPop).adapter = adapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.view_dt_busi_detail_pop, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The window is adjusted in onStart, after the dialog has been created, so it spans the
        // full width at the bottom and its height wraps the list.
        dialog?.window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setupPeriods()
    }

    private fun setupPeriods() {
        // show stores a String with putSerializable, and getString reads it back. A null or
        // missing value leaves every item unselected.
        periodValue = arguments?.getString("period_value")
        // Clearing first means a view that is created again does not duplicate the entries.
        periodItems.clear()
        // Matching is plain string equality. For example, options [a, b] with periodValue "b" give
        // (a, false) and (b, true), and an option listed twice is marked twice.
        HotTopicFilters.getPeriodOptions().forEach { period ->
            periodItems.add(PeriodItem(period, period == periodValue))
        }
        adapter?.setData(periodItems)
    }

    fun setOnPeriodSelectListener(listener: OnPeriodSelectListener) {
        this.listener = listener
    }

    override fun getTheme(): Int {
        return com.hyphenate.im.R.style.ChartLoginDialog
    }

    class PeriodItem(val periodName: String, val selected: Boolean)

    interface OnPeriodSelectListener {
        fun onPeriodSelected(period: String?)
    }

    companion object {
        /**
         * Held in the companion, so the throttle is shared by every caller in the process.
         */
        private var lastClickTime: Long = 0

        // Treats a second show request within 800 ms as a repeated click.
        private fun isRepeatedClick(): Boolean {
            val currentTimeMillis = System.currentTimeMillis()
            // Only accepted calls update the time. With shows at 1000 ms and 1500 ms, the second
            // is ignored (500 < 800), so one at 1850 ms passes.
            return if (currentTimeMillis - lastClickTime < 800) true else {
                lastClickTime = currentTimeMillis
                false
            }
        }

        fun show(manager: FragmentManager?, periodValue: String?, onSelectListener: OnPeriodSelectListener) {
            if (isRepeatedClick()) {
                return
            }
            // The click time has already been recorded, so a null manager still starts the 800 ms
            // window.
            manager?.let {
                val dialog = DtBusinessDetailPeriodDialog()
                dialog.setOnPeriodSelectListener(onSelectListener)
                dialog.arguments = Bundle().apply {
                    putSerializable("period_value", periodValue)
                }
                dialog.show(it, DtBusinessDetailPeriodDialog::class.java.simpleName)
            }
        }
    }
}
