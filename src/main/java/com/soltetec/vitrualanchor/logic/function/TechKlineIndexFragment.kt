/*
 * Shows a stock header above a single chart-with-index child for the FuncParams passed to
 * newInstance. The params go in as a Parcelable argument, come back out in onCreate, and drive
 * onViewCreated. There they fill the header and are mapped to category info through CategoryMapper
 * before the child is built, if the container holds none yet. Each lifecycle override calls super,
 * with NBS session calls around it and FragmentTrackHelper calls after it.
 */
package com.soltetec.vitrualanchor.logic.function

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import chart.style.CategoryMapper
import com.nortevio.stock.vachart.util.ValueFormatter
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.soltetec.vitrualanchor.R
import com.soltetec.vitrualanchor.databinding.VaFragmentFuncTechKlineIndexBinding
import com.soltetec.vitrualanchor.logic.component.KlineWithIndexFragment
import com.soltetec.vitrualanchor.logic.data.FuncParams
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper

@NBSInstrumented
class TechKlineIndexFragment: Fragment() {
    /**
     * Null if the fragment was created without arguments; onViewCreated then skips the header and
     * maps null to category info.
     */
    private var funcParams: FuncParams? = null

    companion object {
        /**
         * The bundle key here and in onCreate must stay the same for the params to survive.
         */
        fun newInstance(params: FuncParams): TechKlineIndexFragment {
            return TechKlineIndexFragment().also {
                it.arguments = Bundle().apply {
                    putParcelable("key_func_params", params)
                }
            }
        }
    }

    /**
     * Inflated once per fragment object from its own layoutInflater; the inflater given to
     * onCreateView is not used.
     */
    private val binding: VaFragmentFuncTechKlineIndexBinding by lazy {
        VaFragmentFuncTechKlineIndexBinding.inflate(layoutInflater)
    }

    /**
     * Holds either the child restored into the container or the one newly created in
     * onViewCreated.
     */
    private var klineFragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(TechKlineIndexFragment::class.java.name);
        super.onCreate(savedInstanceState)
        // Has to run before onViewCreated, which reads funcParams for the header and the child.
        arguments?.let {
            funcParams = it.getParcelable("key_func_params")
        }
        NBSFragmentSession.fragmentOnCreateEnd(TechKlineIndexFragment::class.java.name);
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Placed before the first read of binding.root so the lazy inflation is timed.
        NBSFragmentSession.fragmentOnCreateViewBegin(TechKlineIndexFragment::class.java.name,"com.soltetec.vitrualanchor.logic.function.TechKlineIndexFragment",container);
        val view = binding.root
        NBSFragmentSession.fragmentOnCreateViewEnd(TechKlineIndexFragment::class.java.name,"com.soltetec.vitrualanchor.logic.function.TechKlineIndexFragment");
        return view
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets name, a code joined from symbol and market, and the formatted trade date; with null
        // params the header is left unfilled.
        funcParams?.let {
            binding.stockInfo.setInfo(it.name,
                CategoryMapper.joinCode(it.symbol, it.market),
                ValueFormatter.formatDate(funcParams?.tradeDate)
            )
        }
        // Unlike the chart child in the sibling screens, this child receives the mapped category
        // info rather than the raw params, and the value is computed even when a restored child is
        // kept.
        val categoryInfo = CategoryMapper.toCategoryInfo(funcParams)
        // After a configuration change the child fragment manager has already restored the
        // previous child here.
        val restored = childFragmentManager.findFragmentById(R.id.fl_container)
        klineFragment = restored ?: KlineWithIndexFragment.newInstance(categoryInfo)

        // A new child is created only when none is already attached to the container.
        if (restored == null) {
            klineFragment?.let {
                // commitAllowingStateLoss lets the add go through after state was saved, but then
                // the add is not kept if that state is restored later.
                childFragmentManager.beginTransaction().add(R.id.fl_container, it).commitAllowingStateLoss()
            }
        }
        // Reported after the child transaction has been committed.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        // The pause is recorded with the current visibility before super.onPause.
        NBSFragmentSession.getInstance().fragmentSessionPause(TechKlineIndexFragment::class.java.name, isVisible());
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        // The begin and end calls bracket super.onResume so only the resume work is measured.
        NBSFragmentSession.fragmentSessionResumeBegin(TechKlineIndexFragment::class.java.name,"com.soltetec.vitrualanchor.logic.function.TechKlineIndexFragment");
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(TechKlineIndexFragment::class.java.name,"com.soltetec.vitrualanchor.logic.function.TechKlineIndexFragment");
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(TechKlineIndexFragment::class.java.name, "com.soltetec.vitrualanchor.logic.function.TechKlineIndexFragment");
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(TechKlineIndexFragment::class.java.name,"com.soltetec.vitrualanchor.logic.function.TechKlineIndexFragment");
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // The hint is recorded before super and tracked after it, the same order as the other
        // overrides.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,TechKlineIndexFragment::class.java.name);
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
