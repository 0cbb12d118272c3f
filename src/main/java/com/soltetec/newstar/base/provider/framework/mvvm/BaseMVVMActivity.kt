/*
 * An activity base that creates its ViewBinding by reflection from its own generic type arguments
 * and sets the binding's root as content. It then runs its hooks in a fixed order: initParams,
 * initViewModel, initView, initData5, initData, initLazyData. When enabled, a touch that starts
 * outside the focused EditText hides the soft keyboard. onFinishCleanup runs after finish.
 */
package com.soltetec.newstar.base.provider.framework.mvvm

import android.os.Bundle
import android.os.IBinder
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.viewbinding.ViewBinding
import app.ext2.findInflateMethod
import app.ext.ColorUtils
import app.util.StatusBarUtils
import java.lang.reflect.ParameterizedType

abstract class BaseMVVMActivity<VM : LifecycleViewModel, VB : ViewBinding> : BaseVMActivity<VM>() {

    protected var hideKeyboardEnabled = false

    private var mBinding: VB? = null

    /** The same binding as getBinding(), as the property subclasses read. */
    val binding: VB
        @JvmName("bindingProperty") get() = getBinding()

    /** Another name of binding, as some subclasses read it. */
    val viewBinding: VB
        @JvmName("viewBindingProperty") get() = getBinding()

    private fun initBinding() {
        if (mBinding == null) {
            // Only the direct superclass's type arguments are read. For example, class X :
            // BaseMVVMActivity<MyVM, MyBinding>() finds MyBinding as the second argument. A
            // subclass further down, or a generic one, fails the cast to ParameterizedType or
            // Class.
            val type = this.javaClass.genericSuperclass as ParameterizedType
            for (argument in type.actualTypeArguments) {
                val clazz = argument as Class<*>
                mBinding = if (ViewBinding::class.java.isAssignableFrom(clazz)) {
                    // The inflate method is invoked with a null receiver, so it must be static,
                    // and it takes the layout inflater as its only argument.
                    val binding = clazz.findInflateMethod().invoke(null, layoutInflater) as VB
                    setContentView(binding.root)
                    binding
                } else {
                    continue
                }
                break
            }
            // Throws when no type argument is a ViewBinding, so creation fails before any hook
            // runs.
            mBinding ?: throw Exception("$this" + "ViewBinding is null")
        }
    }

    /**
     * Loads the screen's data; subclasses override this one or initData (the same step under two
     * names), both run after initView.
     */
    protected open fun initData5() {
    }

    protected open fun initData() {
    }

    protected abstract fun initView()

    protected abstract fun initViewModel()

    protected open fun initParams() {

    }

    protected open fun initLazyData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the hooks below, since getBinding's !! throws while it is
        // still null.
        initBinding()
        initParams()
        initViewModel()
        initView()
        initData5()
        initData()
        initLazyData()
    }

    override fun finish() {
        super.finish()
        onFinishCleanup()
    }

    protected open fun onFinishCleanup() {

    }

    /**
     * Throws if called before initBinding has run in onCreate.
     */
    open fun getBinding() = mBinding!!

    /**
     * 是否隐藏键盘
     */
    open fun isHideKeyboardEnabled(): Boolean {
        return hideKeyboardEnabled
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                val view: View? = currentFocus
                // Checked only on ACTION_DOWN, and only when the focused view is an EditText.
                if (isHideKeyboardEnabled() && isTouchOutsideEditText(view, ev)) {
                    hideKeyboard(view?.windowToken)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun hideKeyboard(token: IBinder?) {
        if (token != null) {
            (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    private fun isTouchOutsideEditText(view: View?, ev: MotionEvent): Boolean {
        if (view != null && view is EditText) {
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            view.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + view.height
            val right = left + view.width
            // Strict comparisons count the edge as outside. For an EditText at (100, 200) sized
            // 300 by 50, the inside is 100<x<400 and 200<y<250, so a touch at (50, 220) hides the
            // keyboard.
            return !(ev.x > left && ev.x < right && ev.y > top && ev.y < bottom)
        }
        return false
    }

    fun initStatusBar() {
        setStatusBarColor3(ColorUtils.getColor(this, android.R.color.white))
        StatusBarUtils.setStatusBarMode(true, false, this)
    }

}
