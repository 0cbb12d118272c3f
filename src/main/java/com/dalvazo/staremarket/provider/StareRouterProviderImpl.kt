/*
 * Registers an ARouter service under the stare service path; its init hook ignores the given
 * context.
 */
package com.dalvazo.staremarket.provider

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.soltetec.newstar.base.routerService.StareRouterService

/**
 * 盯盘模块ARouter
 */
@Route(path = "/stareComponent/service/stareService")
class StareRouterProviderImpl : StareRouterService {

    override fun init(context: Context?) {
    }
}
