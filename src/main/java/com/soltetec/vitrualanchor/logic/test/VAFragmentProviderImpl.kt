/*
 * Registers a VAFragmentProvider implementation with ARouter under the given service path; its
 * init hook does nothing.
 */
package com.soltetec.vitrualanchor.logic.test

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.soltetec.vitrualanchor.service.VAFragmentProvider

/**
 * @Description: 模块化接口实现类
 */
@Route(name = "虚拟主播", path = "/zenbemex/service/fragmentservice")
class VAFragmentProviderImpl : VAFragmentProvider {
    override fun init(context: Context?) {
    }
}
