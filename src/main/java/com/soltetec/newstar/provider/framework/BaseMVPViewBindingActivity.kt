/*
 * Base activity that gets its ViewBinding from the subclass, sets the binding root as the content
 * view and then hands the launch intent to handleIntent.
 */
package com.soltetec.newstar.provider.framework

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.base.arch.BaseMvpPresenter

abstract class BaseMVPViewBindingActivity<T : BaseMvpPresenter<*, *>, VB : ViewBinding> : NBBaseActivity<T>() {

    lateinit var mViewBinding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mViewBinding is lateinit, so reading it before this assignment throws. handleIntent runs
        // after setContentView, so the bound views already exist.
        mViewBinding = createViewBinding()
        // 使用mViewBinding.root作为ContentView
        setContentView(mViewBinding.root)
        handleIntent(intent)
    }

    /**
     * 创建视图绑定，由子类实现
     * @return VB ViewBinding对象
     */
    abstract fun createViewBinding(): VB
}
