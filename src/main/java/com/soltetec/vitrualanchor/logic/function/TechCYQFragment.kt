/*
 * Shows a stock header and one chart child for the FuncParams handed to newInstance. The params
 * are stored as a Parcelable argument, read back in onCreate, and used in onViewCreated to fill
 * the header and to build the child when the container is empty. The binding is inflated lazily
 * the first time onCreateView reads its root. The other overrides call super, with NBS session
 * calls around it and FragmentTrackHelper calls after it.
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
import com.soltetec.vitrualanchor.databinding.VaFragmentFuncTechCyqBinding
import com.soltetec.vitrualanchor.logic.component.CYQChartFragment
import com.soltetec.vitrualanchor.logic.data.FuncParams
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper

@NBSInstrumented
class TechCYQFragment: Fragment() {
    /**
     * Null when arguments are missing; the header is then left unfilled and the child receives
     * null.
     */
    private var funcParams: FuncParams? = null

    companion object {
        /**
         * The key used here must match the one onCreate reads back.
         */
        fun newInstance(params: FuncParams): TechCYQFragment {
            return TechCYQFragment().also {
                it.arguments = Bundle().apply {
                    putParcelable("key_func_params", params)
                }
            }
        }
    }

    /**
     * Built on first access from the fragment's layoutInflater and kept for the life of this
     * fragment object.
     */
    private val binding: VaFragmentFuncTechCyqBinding by lazy {
        VaFragmentFuncTechCyqBinding.inflate(layoutInflater)
    }

    private var cyqFragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(TechCYQFragment::class.java.name);
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, which depends on funcParams being set.
        arguments?.let {
            funcParams = it.getParcelable("key_func_params")
        }
        NBSFragmentSession.fragmentOnCreateEnd(TechCYQFragment::class.java.name);
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The begin call precedes the first read of binding.root, so inflation is timed.
        NBSFragmentSession.fragmentOnCreateViewBegin(TechCYQFragment::class.java.name,"com.soltetec.vitrualanchor.logic.function.TechCYQFragment",container);
        val view = binding.root
        NBSFragmentSession.fragmentOnCreateViewEnd(TechCYQFragment::class.java.name,"com.soltetec.vitrualanchor.logic.function.TechCYQFragment");
        return view
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The header gets the name, a code joined from symbol and market, and the formatted trade
        // date; nothing is set when params are null.
        funcParams?.let {
            binding.stockInfo.setInfo(it.name,
                CategoryMapper.joinCode(it.symbol, it.market),
                ValueFormatter.formatDate(funcParams?.tradeDate)
            )
        }
        // After recreation the child fragment manager restores the previous child into this
        // container, so it is found here instead of being built again.
        val existing = childFragmentManager.findFragmentById(R.id.fl_container)
        cyqFragment = existing ?: CYQChartFragment.newInstance(funcParams)

        // Keyed on whether a child was found rather than on isAdded, so a restored child is never
        // added a second time; commitAllowingStateLoss still commits after state has been saved.
        if (existing == null) cyqFragment?.let {
            childFragmentManager.beginTransaction().add(R.id.fl_container, it).commitAllowingStateLoss()
        }
        // Tracking is reported only after the header and child are set up.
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
        NBSFragmentSession.getInstance().fragmentSessionPause(TechCYQFragment::class.java.name, isVisible());
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        // The begin and end calls bracket super.onResume so the resume work is measured between
        // them.
        NBSFragmentSession.fragmentSessionResumeBegin(TechCYQFragment::class.java.name,"com.soltetec.vitrualanchor.logic.function.TechCYQFragment");
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(TechCYQFragment::class.java.name,"com.soltetec.vitrualanchor.logic.function.TechCYQFragment");
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(TechCYQFragment::class.java.name, "com.soltetec.vitrualanchor.logic.function.TechCYQFragment");
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(TechCYQFragment::class.java.name,"com.soltetec.vitrualanchor.logic.function.TechCYQFragment");
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,TechCYQFragment::class.java.name);
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
