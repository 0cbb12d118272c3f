/*
 * Shows a centered dialog listing sales departments, taken from the parcelable list in its
 * arguments. The list is split into pages of nine and shown in a ViewPager. onCreateView sizes and
 * styles the window, and onViewCreated reads the list, sets the pager height and hands the pages
 * to bindPages. A page indicator appears only when there is more than one page, and tapping a
 * department opens its business detail screen.
 */
package com.soltetec.newstar.module.quote.dragonnew.hotmoneytrend

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import app.department.DepartmentPagerAdapter
import app.util.DensityUtils
import ext.gone
import ext.visible
import com.nortevio.silver.R
import com.soltetec.newstar.base.provider.framework.BaseCenterDialogFragment
import com.soltetec.newstar.databinding.FragmentDepartmentDialogBinding
import com.soltetec.newstar.module.quote.dragon.business.DtBusiDetailActivity
import com.sina.ggt.httpprovider.data.dragon.GangSale

/**
 * 上榜席位更多 - 弹窗
 *
 */
class DepartmentDialogFragment : BaseCenterDialogFragment() {

    /**
     * Null until onCreateView inflates it.
     */
    private var binding: FragmentDepartmentDialogBinding? = null

    var sales: List<GangSale>? = null
        private set

    private var pagerAdapter: DepartmentPagerAdapter? = null

    companion object {

        private const val ARG_PARAM = "sales_key"

        /**
         * The list is stored with putParcelableArrayList, which is why an ArrayList is required.
         */
        fun newInstance(sales: ArrayList<GangSale>): DepartmentDialogFragment {
            return DepartmentDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ARG_PARAM, sales)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // requestWindowFeature must be called before the dialog's content is added, so the window
        // setup happens here, before the binding is inflated.
        dialog?.run {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window!!.run {
                decorView.setPadding(0, 0, 0, 0)
                val layoutParams = attributes
                // The width is the screen width minus 106dp. For example, a 360dp-wide screen
                // gives a 254dp dialog.
                layoutParams.width =
                    DensityUtils.getScreenWidth(requireContext()) - DensityUtils.dp2px(106f)
                layoutParams.height = getDialogHeight()
                layoutParams.gravity = Gravity.CENTER
                attributes = layoutParams

                //去边框
                setBackgroundDrawable(ColorDrawable())
                setDimAmount(0.55f)
                attributes?.windowAnimations = getAnimationStyle()
            }
        }
        binding = FragmentDepartmentDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read from the arguments here, so sales stays null until the view has been created.
        sales = arguments?.getParcelableArrayList(ARG_PARAM)
        binding?.run {
            pagerAdapter = DepartmentPagerAdapter(columnViewPage, "")
            pagerAdapter?.also {
                columnViewPage.adapter = it
                it.setOnDepartmentClickListener { sale, _ ->
                    DtBusiDetailActivity.start(requireContext(), sale.code, "sales",
                        sale.name, "other")
                }
            }
        }
        binding?.run {
            val layoutParams = columnViewPage.layoutParams as LinearLayout.LayoutParams
            sales?.let {
                // The height depends on the list size. Nine or more entries give a fixed 250dp,
                // six to eight give 30dp each, and one to five give 31dp each. For example, 7
                // entries give 210dp and 4 give 124dp.
                layoutParams.height = if (it.size >= 9) DensityUtils.dp2px(250f) else if (it.size > 5)
                    it.size * DensityUtils.dp2px(30f)
                else it.size * DensityUtils.dp2px(31f)
            }
            columnViewPage.layoutParams = layoutParams
        }
        bindPages(sales)
    }

    private fun bindPages(sales: List<GangSale>?) {
        // A null or empty list leaves the pager empty and the indicator unchanged.
        if (sales.isNullOrEmpty()) return

        val departments = ArrayList<List<GangSale>>()
        // pageSize is the page count, rounded up. For example, 20 entries give 2 pages with
        // remainder 2, so 3 pages in total.
        var pageSize = sales.size / 9
        if (sales.size % 9 != 0) {
            pageSize++
        }

        if (pageSize == 0) {
            departments.add(sales)
        } else {
            for (i in 0 until pageSize) {
                // The last page takes whatever remains up to the end of the list. For example,
                // with 20 entries the pages cover 0–8, 9–17 and 18–19. Each page is a subList view
                // over sales.
                if (i == pageSize - 1) departments.add(sales.subList(i * 9, sales.size))
                else departments.add(sales.subList(i * 9, (i + 1) * 9))
            }
        }
        pagerAdapter?.setDepartments(departments)

        binding?.run {
            // The indicator is shown and linked to the pager only when there are at least two
            // pages. Otherwise it is hidden.
            if (pageSize > 1) {
                pageIndicator.visible()
                pageIndicator.setSelectedSize(resources.getDimensionPixelSize(R.dimen.nordebex_banner_select_w),
                    resources.getDimensionPixelSize(R.dimen.nordebex_banner_h))
                pageIndicator.setUnselectedSize(resources.getDimensionPixelSize(R.dimen.nordebex_banner_unselect_w),
                    resources.getDimensionPixelSize(R.dimen.nordebex_banner_h))
                pageIndicator.setViewPager(columnViewPage)
            } else {
                pageIndicator.gone()
            }
        }
    }
}
