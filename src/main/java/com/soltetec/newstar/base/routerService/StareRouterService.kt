/*
 * An ARouter provider interface that adds no methods to IProvider.
 */
package com.soltetec.newstar.base.routerService

import com.alibaba.android.arouter.facade.template.IProvider

interface StareRouterService : IProvider
