/*
 * Shows a web page inside this fragment. The URL given to newInstance is kept through the argument
 * delegate. When the view is built, that URL goes into a WebViewFragment, which replaces whatever
 * is in the binding's fragment container.
 */
package com.soltetec.newstar.module.trade

import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.databinding.FragmentAStockViewBinding
import com.soltetec.newstar.module.webview.WebViewFragment
import com.soltetec.newstar.module.webview.data.WebDataType
import com.soltetec.newstar.module.webview.data.WebViewData
import app.util2.FragmentUtils
import delegate.argument

class AStockTradeFragment : BaseMVVMFragment<LifecycleViewModel, FragmentAStockViewBinding>() {

    companion object {
        /**
         * The URL is assigned through the argument delegate before the fragment is attached, so
         * initView can read mLoadUrl later.
         */
        fun newInstance(loadUrl: String): AStockTradeFragment {
            return AStockTradeFragment().apply {
                mLoadUrl = loadUrl
            }
        }
    }

    private var mLoadUrl: String by argument()

    override fun initView() {
        val result = WebViewFragment.newInstance(
            WebViewData.Builder(WebDataType.LOAD_FROM_URL, mLoadUrl)
                .build()
        )

        // Using childFragmentManager nests the web fragment inside this one, so it is torn down
        // together with this fragment.
        FragmentUtils.replaceFragment(childFragmentManager, viewBinding.fragmentContainer.id, result)

    }

    override fun initViewModel() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
