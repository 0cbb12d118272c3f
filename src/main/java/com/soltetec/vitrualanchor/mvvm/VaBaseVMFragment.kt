/*
 * Base fragment that creates its ViewModel in onViewCreated rather than onCreate. It reports
 * pause, resume, hidden changes, user-visible hints and view creation to FragmentTrackHelper.
 */
package com.soltetec.vitrualanchor.mvvm

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper
import viewmodel.ViewModelFactoryHelper

/**
 * described: 封装VM的Fragment父类
 */
abstract class VaBaseVMFragment<T : ViewModel> : Fragment() {
	private var viewModel: T?= null

	private fun initViewModel() {
		viewModel = ViewModelFactoryHelper.create(this, javaClass)
	}

	/**
	 * Throws until the first onViewCreated has created the ViewModel.
	 */
	fun getViewModel(): T = viewModel!!

	override fun onPause() {
		super.onPause()
		FragmentTrackHelper.trackFragmentPause(this)

	}

	override fun onResume() {
		super.onResume()
		FragmentTrackHelper.trackFragmentResume(this)
	}

	/**
	 * The ViewModel is created before super and before initView and initData, so those can use
	 * getViewModel. It is rebuilt each time the view is created. Tracking runs last, after
	 * subclass setup.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		initViewModel()
		super.onViewCreated(view, savedInstanceState)
		initView()
		initData()
		FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
	}


	abstract fun initView()
	abstract fun initData()

	override fun onHiddenChanged(hidden: Boolean) {
		super.onHiddenChanged(hidden)
		FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
	}

	override fun setUserVisibleHint(isVisibleToUser: Boolean) {
		super.setUserVisibleHint(isVisibleToUser)
		FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
	}

}
