/*
 * Lazy-loading fragment that only displays the shared empty-state layout and has no data or
 * presenter logic of its own; the layout is inflated without attaching it to the container so the
 * fragment manager can add it.
 */
package com.soltetec.newstar.module.headline.publisher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hyphenate.im.R
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import presenter.BasePresenter2

class EmptyContentFragment : NBLazyFragment<BasePresenter2<*, *>>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.widget_empty_view_new, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
