/*
 * Shows two child screens in one layout: a market view in the top container and a chart view in
 * the bottom. Both are fed from the FuncParams passed to newInstance. The params travel as a
 * Parcelable argument, are read back in onCreate, and are used in onViewCreated, which reuses any
 * children the child fragment manager already holds and creates the rest. Each lifecycle override
 * calls super, with NBS session calls around it and a FragmentTrackHelper call after it.
 */
package com.soltetec.vitrualanchor.logic.function

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import chart.style.CategoryMapper
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.soltetec.vitrualanchor.R
import com.soltetec.vitrualanchor.databinding.VaFragmentFuncOpeningBinding
import com.soltetec.vitrualanchor.logic.component.SimpleKlineFragment
import com.soltetec.vitrualanchor.logic.component.SimpleMarketFragment
import com.soltetec.vitrualanchor.logic.data.FuncParams
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper

@NBSInstrumented
class OpeningFragment: Fragment() {
    /**
     * Stays null when the fragment was built without arguments or without the params key; both
     * children then receive null or a value derived from null.
     */
    private var funcParams: FuncParams? = null

    companion object {
        /**
         * The bundle key written here must match the one read in onCreate, or funcParams comes
         * back null.
         */
        fun newInstance(params: FuncParams): OpeningFragment {
            return OpeningFragment().also {
                it.arguments = Bundle().apply {
                    putParcelable("key_func_params", params)
                }
            }
        }
    }

    /**
     * Inflated with the fragment's own layoutInflater rather than the inflater handed to
     * onCreateView, and only once per fragment object.
     */
    private val binding: VaFragmentFuncOpeningBinding by lazy {
        VaFragmentFuncOpeningBinding.inflate(layoutInflater)
    }

    /**
     * Assigned in onViewCreated to either the child restored into its container or a newly built
     * one.
     */
    private var klineFragment: Fragment? = null
    private var marketFragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(OpeningFragment::class.java.name);
        super.onCreate(savedInstanceState)
        // onCreate runs before onViewCreated, so the children built there already see the parsed
        // params.
        arguments?.let {
            funcParams = it.getParcelable("key_func_params")
        }
        NBSFragmentSession.fragmentOnCreateEnd(OpeningFragment::class.java.name);
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The begin call comes before binding.root is first read, so the lazy inflation falls
        // inside the timed span.
        NBSFragmentSession.fragmentOnCreateViewBegin(OpeningFragment::class.java.name,"com.soltetec.vitrualanchor.logic.function.OpeningFragment",container);
        val view = binding.root
        NBSFragmentSession.fragmentOnCreateViewEnd(OpeningFragment::class.java.name,"com.soltetec.vitrualanchor.logic.function.OpeningFragment");
        return view
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Derived from funcParams, which may be null, and used only if a new bottom child has to
        // be built.
        val categoryInfo = CategoryMapper.toCategoryInfo(funcParams)

        // Each child already held by the child manager is reused; otherwise it is built and added,
        // one into the top container and one into the bottom.
        marketFragment = childFragmentManager.findFragmentById(R.id.fl_container_top)
            ?: SimpleMarketFragment.newInstance(funcParams)
        klineFragment = childFragmentManager.findFragmentById(R.id.fl_container_bottom)
            ?: SimpleKlineFragment.newInstance(categoryInfo)

        // The isAdded check keeps a reused child from being added twice. commitAllowingStateLoss
        // lets the add go through even after state was saved, but such an add is not kept if that
        // saved state is later restored.
        marketFragment?.takeIf { !it.isAdded }?.let {
            childFragmentManager.beginTransaction().add(R.id.fl_container_top, it).commitAllowingStateLoss()
        }
        // A separate transaction from the top child, so each add is committed on its own.
        klineFragment?.takeIf { !it.isAdded }?.let {
            childFragmentManager.beginTransaction().add(R.id.fl_container_bottom, it).commitAllowingStateLoss()
        }
        // Tracking runs last, after both child transactions have been committed.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        // The pause is recorded with the current visibility before super.onPause runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(OpeningFragment::class.java.name, isVisible());
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        // The begin and end calls bracket super.onResume, so only the resume work falls between
        // them.
        NBSFragmentSession.fragmentSessionResumeBegin(OpeningFragment::class.java.name,"com.soltetec.vitrualanchor.logic.function.OpeningFragment");
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(OpeningFragment::class.java.name,"com.soltetec.vitrualanchor.logic.function.OpeningFragment");
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(OpeningFragment::class.java.name, "com.soltetec.vitrualanchor.logic.function.OpeningFragment");
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(OpeningFragment::class.java.name,"com.soltetec.vitrualanchor.logic.function.OpeningFragment");
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,OpeningFragment::class.java.name);
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
