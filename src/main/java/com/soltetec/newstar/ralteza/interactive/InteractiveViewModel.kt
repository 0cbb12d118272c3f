package com.soltetec.newstar.ralteza.interactive

import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel

/**
 * 大直播间 ViewModel（空壳）
 */
class InteractiveViewModel : LifecycleViewModel()
