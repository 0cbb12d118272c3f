/*
 * Finds a LifecycleViewModel type among a class's generic superclass arguments and obtains an
 * instance scoped to an activity, fragment or application. findViewModel walks up from clazzSrc
 * through each superclass and checks the type arguments of its generic superclass. It passes any
 * LifecycleViewModel subclass to createViewModel, which picks the ViewModelProvider owner from the
 * context's type.
 */
package app.viewmodel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.soltetec.newstar.base.FrameworkApplication
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import java.lang.reflect.ParameterizedType

/**
 * 遍历对象的范型,找到范型中存在继承LifecycleViewModel的类的class数组，并返回这个对象
 * @param context dispatch期望dispatch到的对象,只能为FragmentActivity,Fragment,Application
 * @param clazzSrc 前面的context匹配后才能在对象中找到其范型
 * @return 返回符合条件的viewModel对象
 */
@Suppress("UNCHECKED_CAST")
fun <T : LifecycleViewModel> findViewModel(context: Any, clazzSrc: Class<*>): T? {
    var clazz: Class<*>? = clazzSrc
    var viewModel: ViewModel? = null
    // The walk stops after the first level that yields a view model; within one level, a later
    // matching argument overwrites an earlier one.
    while (viewModel == null && clazz != null) {
        (clazz.genericSuperclass as? ParameterizedType)?.let {
            for (type in it.actualTypeArguments) {
                (type as? Class<ViewModel>)?.let { temp ->
                    if (LifecycleViewModel::class.java.isAssignableFrom(temp)) {
                        viewModel = createViewModel(context, temp)
                    }
                }
            }
        }
        clazz = clazz.superclass
    }
    // Null means no level matched or the context was not a supported type.
    return viewModel as? T
}

/**
 * 根据context创建指定类型的viewModel
 * @param context dispatch期望dispatch到的对象,只能为FragmentActivity,Fragment,Application
 * @param tClass 继承至LifecycleViewModel的具体类型
 * @return 如果context非法则返回null，否则返回指定类型的viewModel
 */
fun <T : ViewModel> createViewModel(context: Any, tClass: Class<T>): T? {
    return when (context) {
        is FragmentActivity -> {
            ViewModelProvider(context).get(tClass)
        }
        is Fragment -> {
            ViewModelProvider(context).get(tClass)
        }
        is FrameworkApplication -> {
            // The application is used as owner together with the AndroidViewModelFactory instance
            // for it.
            ViewModelProvider(context, ViewModelProvider.AndroidViewModelFactory.getInstance(context)).get(tClass)
        }
        else -> {
            null
        }
    }
}

/**
 * Receiver form of createViewModel(context, tClass): `context.createViewModel(X::class.java)`.
 */
@JvmName("createViewModelOf")
fun <T : ViewModel> Any.createViewModel(tClass: Class<T>): T? = createViewModel(this, tClass)
