/*
 * Base activity that creates its ViewModel in the parent's onCreate. It then inflates a
 * ViewBinding that it finds among the subclass's generic type arguments and sets that binding's
 * root as the content view. After that it calls initParams, initObserver, initView and initData in
 * that order. When a subclass turns on hideKeyboardEnabled, a touch that starts outside the
 * focused EditText hides the soft keyboard.
 */
package com.soltetec.vitrualanchor.mvvm

import android.os.Bundle
import android.os.IBinder
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import app.ext2.findInflateMethod
import java.lang.reflect.ParameterizedType

/**
 * 带 ViewModel 与 ViewBinding 的 Activity 基类
 */
abstract class VaBaseMVVMActivity<VM : ViewModel, VB : ViewBinding> : VaBaseVMActivity<VM>() {

	private var binding: VB? = null

	/**
	 * Off by default. Subclasses override it to true to hide the keyboard when a touch lands
	 * outside the focused EditText.
	 */
	protected open val hideKeyboardEnabled = false

	/**
	 * Throws until initBinding has run in onCreate.
	 */
	protected open fun getBinding(): VB = binding!!

	/**
	 * 隐藏软件盘
	 */
	protected fun hideKeyboard(binder: IBinder?) {
		if (binder != null) {
			val inputMethodManager =
				getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
			inputMethodManager.hideSoftInputFromWindow(
				binder,
				InputMethodManager.HIDE_NOT_ALWAYS
			)
		}
	}

	/**
	 * 初始化ViewBinding
	 */
	fun initBinding() {
		if (binding == null) {
			// Reads the type arguments of the direct superclass, and the first one that is a
			// ViewBinding class wins. For Foo : VaBaseMVVMActivity<FooVM, FooBinding>, FooVM is
			// skipped and FooBinding's inflate method is invoked statically with layoutInflater.
			val type = javaClass.genericSuperclass as ParameterizedType
			for (argument in type.actualTypeArguments) {
				if (ViewBinding::class.java.isAssignableFrom(argument as Class<*>)) {
					binding = argument.findInflateMethod().invoke(null, layoutInflater) as VB
					setContentView(binding!!.root)
					break
				}
			}
			// Reached only when none of the type arguments was a ViewBinding class.
			if (binding == null) {
				throw Exception("$this" + "ViewBinding is null")
			}
		}
	}

	override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
		// The check runs only on ACTION_DOWN, so each gesture is tested once. The event still goes
		// to super either way.
		if (ev.action == MotionEvent.ACTION_DOWN) {
			val view = currentFocus
			if (hideKeyboardEnabled && isTouchOutsideEditText(view, ev)) {
				hideKeyboard(view?.windowToken)
			}
		}
		return super.dispatchTouchEvent(ev)
	}

	/**
	 * Edges count as outside because the comparisons are strict. For an EditText at (100,200) that
	 * is 300x80, a touch at x=100 hides the keyboard. A null or non-EditText focus returns false,
	 * so the keyboard stays.
	 */
	private fun isTouchOutsideEditText(v: View?, event: MotionEvent): Boolean {
		if (v != null && v is EditText) {
			val leftTop = intArrayOf(
				0,
				0
			)
			v.getLocationInWindow(leftTop)
			val top = leftTop[1]
			val bottom = top + v.height
			val left = leftTop[0]
			val right = left + v.width
			return if (event.x > left && event.x < right && event.y > top && event.y < bottom) {
				// 点击处于EditText内容
				false
			} else {
				true
			}
		}
		return false
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The binding must exist before the subclass init hooks run, because they may call
		// getBinding.
		initBinding()
		initParams()
		initObserver()
		initView()
		initData()
	}

	protected open fun initParams() {

	}

	abstract fun initObserver()

	abstract fun initView()

	abstract fun initData()
}
