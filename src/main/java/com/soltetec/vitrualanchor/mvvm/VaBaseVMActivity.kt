/*
 * Base activity that builds its ViewModel through ViewModelFactoryHelper from this activity and
 * its runtime class, right after super.onCreate. It exposes the ViewModel as read-only to other
 * code.
 */
package com.soltetec.vitrualanchor.mvvm

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import viewmodel.ViewModelFactoryHelper

/**
 * described: 封装VM的Activity父类
 */
abstract class VaBaseVMActivity<T : ViewModel> : AppCompatActivity() {

	/**
	 * Null until onCreate has run.
	 */
	var viewModel: T? = null
		private set

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		initViewModel()
	}

	override fun onPause() {
		super.onPause()
	}

	override fun onResume() {
		super.onResume()
	}

	private fun initViewModel() {
		viewModel = ViewModelFactoryHelper.create(this, javaClass)
	}
}
