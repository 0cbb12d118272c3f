/*
 * Hosts a stock's main-fund view as two child fragments under a stock header. newInstance stores
 * FuncParams in the arguments, and onCreate reads them back before any view is built.
 * onViewCreated fills the header from the params. It then puts a five-day fund fragment in the top
 * container and an index chart, built from the category info mapped from the params, in the bottom
 * one.
 */
package com.soltetec.vitrualanchor.logic.function

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.nortevio.stock.vachart.util.ValueFormatter
import com.soltetec.vitrualanchor.R
import com.soltetec.vitrualanchor.databinding.VaFragmentFuncCapitalBinding
import com.soltetec.vitrualanchor.logic.component.IndexChartFragment
import com.soltetec.vitrualanchor.logic.component.MainFundFiveDaysFragment
import com.soltetec.vitrualanchor.logic.data.FuncParams
import chart.style.CategoryMapper

/*
 * 主力资金
 * */
class CapitalFragment : Fragment() {
    companion object Factory {
        fun newInstance(params: FuncParams): CapitalFragment {
            val fragment = CapitalFragment()
            val bundle = Bundle()
            bundle.putParcelable("key_func_params", params)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var funcParams: FuncParams? = null
    /**
     * Lazily inflated once, so every call of onCreateView hands back the same root.
     */
    private val binding: VaFragmentFuncCapitalBinding by lazy {
        VaFragmentFuncCapitalBinding.inflate(
            layoutInflater
        )
    }
    private var fiveDaysFragment: Fragment? = null
    private var indexFragment: Fragment? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        arguments?.let {
            // Reading in onCreate means the params are already set when onViewCreated builds the
            // header and the children.
            this.funcParams = it.getParcelable("key_func_params")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // 设置顶部股票信息
        funcParams?.run {
            binding.stockInfo.setInfo(
                name, CategoryMapper.joinCode(symbol, market), ValueFormatter.formatDate(tradeDate)
            )
        }
        // 创建 Fragment
        val info = CategoryMapper.toCategoryInfo(funcParams)
        // Children already held in the containers are reused; otherwise new ones are created, and
        // null params are passed to them as is.
        fiveDaysFragment = childFragmentManager.findFragmentById(R.id.fl_container_top)
            ?: MainFundFiveDaysFragment.newInstance(funcParams)
        indexFragment = childFragmentManager.findFragmentById(R.id.fl_container_bottom)
            ?: IndexChartFragment.newInstance(info)

        // The isAdded check skips the add for a child found already in its container, so a
        // recreated view does not get a second copy. commitAllowingStateLoss does not throw if
        // state was already saved.
        fiveDaysFragment?.takeIf { !it.isAdded }?.let {
            childFragmentManager.beginTransaction()
                .add(R.id.fl_container_top, it)
                .commitAllowingStateLoss()
        }

        // The bottom chart follows the same rule on its own container, in a separate transaction.
        indexFragment?.takeIf { !it.isAdded }?.let {
            childFragmentManager.beginTransaction()
                .add(R.id.fl_container_bottom, it)
                .commitAllowingStateLoss()
        }
    }
}
