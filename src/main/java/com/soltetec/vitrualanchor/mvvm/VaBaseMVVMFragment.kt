/*
 * Base fragment that inflates a ViewBinding, chosen from the subclass's generic type arguments, in
 * onCreateView and returns its root. It drops the binding in onDestroyView, so the binding lives
 * only as long as the view. onCreate runs initParams. After the view exists, the parent creates
 * the ViewModel and runs initView and initData, and bindViews follows. Lifecycle overrides wrap
 * their super calls with NBSTraceEngine and NBSFragmentSession calls that pass the runtime class
 * name and this base class's name.
 */
package com.soltetec.vitrualanchor.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import app.ext2.findInflateMethod
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import java.lang.reflect.ParameterizedType

@NBSInstrumented
abstract class VaBaseMVVMFragment<VM : ViewModel, VB : ViewBinding> : VaBaseVMFragment<VM>() {

	/**
	 * Runs block with the ViewModel as receiver. It throws before the first onViewCreated, because
	 * getViewModel uses !!.
	 */
	protected fun withViewModel(block: (VM.() -> Unit)) {
		getViewModel().block()
	}

	private var binding: VB? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		NBSTraceEngine.startTracingInFragment(javaClass.getName())
		super.onCreate(savedInstanceState)
		initParams()
		NBSFragmentSession.fragmentOnCreateEnd(javaClass.getName())
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		NBSFragmentSession
			.fragmentOnCreateViewBegin(
				javaClass.getName(),
				"com.soltetec.vitrualanchor.mvvm.VaBaseMVVMFragment",
				container
			)
		// Inflates with the fragment's own layoutInflater, not the inflater parameter, and without
		// the container.
		initBinding()
		val res = binding!!.root
		NBSFragmentSession
			.fragmentOnCreateViewEnd(
				javaClass.getName(),
				"com.soltetec.vitrualanchor.mvvm.VaBaseMVVMFragment"
			)
		return res
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Releases the view hierarchy once the view is gone. After this getBinding throws,
		// getBindingOrNull returns null, and the next onCreateView inflates a fresh binding.
		binding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Runs after super, so the ViewModel already exists and initView and initData have already
		// run.
		bindViews()
	}

	protected open fun getBinding() = binding!!

	/**
	 * Null before onCreateView and after onDestroyView.
	 */
	protected fun getBindingOrNull() = binding

	/**
	 * 初始化ViewBinding
	 */
	protected fun initBinding() {
		// Unlike the activity version, it does not set any content view; onCreateView returns the
		// root instead.
		if (binding == null) {
			val type = javaClass.genericSuperclass as ParameterizedType
			for (argument in type.actualTypeArguments) {
				if (ViewBinding::class.java.isAssignableFrom(argument as Class<*>)) {
					binding = argument.findInflateMethod().invoke(null, layoutInflater) as VB
					break
				}
			}
			if (binding == null) {
				throw Exception("$this" + " ViewBinding is null")
			}
		}
	}

	/**
	 * Reports the pause and current visibility before the superclass handles onPause.
	 */
	override fun onPause() { //NBS Log Instrumentation
		NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.getName(), isVisible())
		super.onPause();

	}

	/**
	 * The resume work of super is bracketed by the begin and end session calls.
	 */
	override fun onResume() { //NBS Log Instrumentation
		NBSFragmentSession.fragmentSessionResumeBegin(
			javaClass.getName(),
			"com.soltetec.vitrualanchor.mvvm.VaBaseMVVMFragment"
		)
		super.onResume()
		NBSFragmentSession.fragmentSessionResumeEnd(
			javaClass.getName(),
			"com.soltetec.vitrualanchor.mvvm.VaBaseMVVMFragment"
		)
	}

	/**
	 * The start work of super is bracketed by the start and end session calls.
	 */
	override fun onStart() { //NBS Log Instrumentation
		NBSFragmentSession.getInstance().fragmentSessionStarted(
			javaClass.getName(),
			"com.soltetec.vitrualanchor.mvvm.VaBaseMVVMFragment"
		)
		super.onStart()
		NBSFragmentSession.fragmentStartEnd(
			javaClass.getName(),
			"com.soltetec.vitrualanchor.mvvm.VaBaseMVVMFragment"
		)
	}

	protected open fun initParams() {

	}


	/**
	 * Reports the hint first; the parent then records it through its own tracker.
	 */
	override fun setUserVisibleHint(isVisibleToUser: Boolean) {
		NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.getName())
		super.setUserVisibleHint(isVisibleToUser)
	}

	abstract fun bindViews()
}
