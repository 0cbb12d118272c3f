/*
 * Fragment base that builds its view binding and view model from the concrete subclass's generic
 * type arguments, using reflection. onCreateView inflates the binding class found among those
 * arguments and returns its root. onBound then tries to obtain a view model from a ViewModel type
 * argument, passing context as the owner, and only after that calls initViews. bindToFragment
 * stores the fragment's view lifecycle owner, which onDestroy clears and requireLifecycleOwner
 * demands.
 */
package mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import ui.lifecycle.BaseFragment2
import app.ext2.findInflateMethod
import app.presenter.HeadlessPresenter
import java.lang.reflect.ParameterizedType

/**
 * @desc MVVM 框架方案的基类，核心原理就是Fragment和VM的绑定
 * <VM: ViewModel, VB: ViewBinding>
 */
abstract class BaseMvvmFragment<VM : ViewModel, VB : ViewBinding> : BaseFragment2<HeadlessPresenter<*, *>>() {

    var _viewBinding: VB? = null

    var lifecycleOwner: LifecycleOwner? = null

    override fun onBound(view: View?, savedInstanceState: Bundle?) {
        super.onBound(view, savedInstanceState)
        initViewModel(context)
        initViews()
    }

    abstract fun initViews()

    /**
     * 这句话是重写获取本类的ViewBinding类对象。
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _viewBinding = inflateBinding(inflater)
        return _viewBinding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycleOwner = null
    }


    /**
     * Scans the direct superclass's type arguments for a ViewBinding class and invokes the method
     * that findInflateMethod returns with a null receiver, as a static call, passing the inflater.
     * The subclass must extend this class directly with concrete type arguments, or the
     * ParameterizedType cast fails; with no binding argument, it throws.
     */
    @Suppress("LABEL_NAME_CLASH")
    private fun inflateBinding(inflater: LayoutInflater): VB {
        (javaClass.genericSuperclass as ParameterizedType).run {
            this.actualTypeArguments.forEach { type ->
                if (type is Class<*> && ViewBinding::class.java.isAssignableFrom(type)) {
                    type.findInflateMethod().run {
                        return toBinding(this.invoke(null, inflater))
                    }
                }
            }
        }
        throw RuntimeException("${this}ViewBinding 不能为空！")
    }


    /**
     * Loops while nothing has been found and clazz is non-null, moving clazz up one superclass on
     * each pass. Where several type arguments are ViewModel classes, the result for the last one
     * is kept.
     */
    @Suppress("LABEL_NAME_CLASH")
    private fun initViewModel(owner: Any): VM? {
        var viewModel: VM? = null
        var clazz: Class<*>? = javaClass
        while (viewModel == null && clazz != null) {
            (javaClass.genericSuperclass as ParameterizedType).run {
                actualTypeArguments.forEach {
                    if (it is Class<*> && ViewModel::class.java.isAssignableFrom(it)) {
                        viewModel = obtainViewModel(owner, toClass<VM>(it))
                    }
                }
            }
            clazz = clazz.superclass
        }
        return viewModel
    }

    /**
     * Throws until bindToFragment has run, and again after onDestroy.
     */
    fun requireLifecycleOwner() = lifecycleOwner
            ?: throw RuntimeException("请调用 BaseMVVMViewDelegate 中的 bind 方法绑定 LifecycleOwner！")

    open fun getBinding(): VB? = _viewBinding

    /** The same binding as getBinding(), as the property subclasses read. */
    val binding: VB?
        @JvmName("bindingProperty") get() = getBinding()

    override fun bindToFragment(fragment: Fragment, view: View) {
        // Set before calling super, so code reached from super.bindToFragment can already read it.
        lifecycleOwner = fragment.viewLifecycleOwner
        super.bindToFragment(fragment, view)
    }

    companion object {

        @Suppress("LABEL_NAME_CLASH")
        private fun <VB> toBinding(obj: Any): VB = obj as VB

        @Suppress("LABEL_NAME_CLASH")
        fun <VM> toClass(obj: Any): Class<VM> = obj as Class<VM>

        /**
         * Returns null for any owner that is neither a FragmentActivity nor a Fragment; for those
         * two owners, ViewModelProvider returns the instance already stored for the class or
         * creates one.
         */
        @Suppress("LABEL_NAME_CLASH")
        private fun <VM: ViewModel> obtainViewModel(owner: Any?, clazz: Class<VM>): VM? {
            if ((clazz as Any) is ViewModel) {
                throw RuntimeException("请不要直接实例化ViewModel，请继承并实现其子类！")
            } else if (owner is FragmentActivity) {
                return ViewModelProvider(owner as ViewModelStoreOwner).get(clazz)
            } else if (owner is Fragment) {
                return ViewModelProvider(owner as ViewModelStoreOwner).get(clazz)
            }
            return null
        }
    }

}
