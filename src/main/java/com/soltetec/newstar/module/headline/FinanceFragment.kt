/*
 * Fragment that only inflates a fixed layout. Its other overrides just call through to the base
 * class.
 */
package com.soltetec.newstar.module.headline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.nortevio.silver.R
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import presenter.BasePresenter2

class FinanceFragment : NBLazyFragment<BasePresenter2<*, *>>() {

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(R.layout.layout_finance_view, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
