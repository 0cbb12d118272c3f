/*
 * Builds a fragment's view from a ViewBinding class that it finds by reflection on the subclass's
 * type arguments, on top of the view-model setup in BaseVMFragment. initBinding inflates the
 * binding lazily, from onCreateView or from any earlier getBinding call, and onDestroyView drops
 * it. The lifecycle overrides call subclass hooks in a fixed order: initArgs and initData3 in
 * onCreate, afterViewCreated in onViewCreated and onFragmentDestroy in onDestroy. Most of these
 * overrides wrap super in NBS tracing calls.
 */
package com.soltetec.newstar.base.provider.framework.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ext2.findInflateMethod
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import java.lang.reflect.ParameterizedType

@NBSInstrumented
abstract class BaseMVVMFragment<VM : LifecycleViewModel, VB : ViewBinding> : BaseVMFragment<VM>() {

    /**
     * Null until the first inflation and again after onDestroyView; getBinding and onCreateView
     * both fill it through initBinding.
     */
    private var mBinding: VB? = null

    /** The same binding as getBinding(), as the property subclasses read. */
    val binding: VB
        /**
         * The JvmName keeps this getter from clashing with the getBinding() function, which
         * compiles to the same JVM signature.
         */
        @JvmName("bindingProperty") get() = getBinding()

    /** Another name of binding, as some subclasses read it. */
    val viewBinding: VB
        @JvmName("viewBindingProperty") get() = getBinding()

    open fun initData3() {

    }

    open fun initArgs() {

    }

    /**
     * Runs the block with the view model as receiver; getViewModel throws if this is called before
     * onViewCreated has set the view model up.
     */
    fun withViewModel(block: VM.() -> Unit) {
        getViewModel().block()
    }

    /** Same as withViewModel. */
    fun bindViewModel(block: VM.() -> Unit) {
        withViewModel(block)
    }

    private fun initBinding() {
        if (mBinding == null) {
            //获取到ViewBinding的类型
            val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
            for (clazz in type) {
                // The first argument that is a ViewBinding class wins; in the example FooVM is
                // skipped and FooBinding's inflate method is invoked statically with only
                // layoutInflater, so the container from onCreateView is never passed.
                if (ViewBinding::class.java.isAssignableFrom(clazz as Class<*>)) {
                    //拿到ViewBinding ：onCreateView时赋值
                    @Suppress("UNCHECKED_CAST")
                    mBinding = (clazz.findInflateMethod().invoke(null, layoutInflater)) as VB
                    break
                }
            }
            if (mBinding == null) {
                throw Exception("$this ViewBinding is null")
            }
        }

    }

    open fun getBinding(): VB {
        initBinding()
        return mBinding!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, before the view and the view model exist; initArgs comes
        // before initData3.
        initArgs()
        initData3()
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(
            javaClass.name,
            "com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment",
            container
        )
        initBinding()
        return mBinding!!.root.also {
            NBSFragmentSession.fragmentOnCreateViewEnd(
                javaClass.name,
                "com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment"
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // super first runs BaseVMFragment's view-model setup and its initViewModel hook, so
        // afterViewCreated can already use the view model.
        afterViewCreated()
    }

    // 视图创建完成后由子类实现
    open fun afterViewCreated() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets go of the view tree once the view is destroyed; the next onCreateView inflates a
        // new binding.
        mBinding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        onFragmentDestroy()
    }

    open fun onFragmentDestroy() {
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(
            javaClass.name,
            "com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment"
        )
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(
            javaClass.name,
            "com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment"
        )
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(
            javaClass.name,
            "com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment"
        )
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(
            javaClass.name,
            "com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment"
        )
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, this.isVisible)
        super.onPause()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }
}
