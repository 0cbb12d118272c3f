/*
 * Shows a bottom dialog that embeds a WebViewFragment loading the stock-change description page,
 * whose URL comes from EnvConfig. Each time the view is created, the web fragment is put into the
 * layout's container through the child fragment manager. The show method works as a toggle keyed
 * by the fragment tag.
 */
package com.soltetec.newstar.module.quote.stockchange

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.nortevio.silver.R
import com.soltetec.newstar.base.provider.framework.BaseBottomDialogFragment
import com.soltetec.newstar.module.webview.WebViewFragment
import com.soltetec.newstar.module.webview.data.WebDataType
import com.soltetec.newstar.module.webview.data.WebViewData
import com.sina.ggt.domain.config.PageType
import config.EnvConfig

class StockChangeDialogFragment : BaseBottomDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val pageUrl = EnvConfig.getPageUrl(PageType.STOCK_CHANGE_DESC)
        val webViewFragment = WebViewFragment.newInstance(
            WebViewData.Builder(WebDataType.LOAD_FROM_URL, pageUrl).build()
        )
        // Replace rather than add, so each view creation leaves a single web fragment in the
        // container.
        childFragmentManager
            .beginTransaction()
            .replace(R.id.stock_change_fragment_container, webViewFragment)
            .commit()
        return inflater.inflate(R.layout.fragment_stock_change_dialog, container, false)
    }

    // 已显示则关闭，否则显示
    fun show(fm: FragmentManager) {
        // The lookup goes by tag, so a dialog already shown through any instance is found; a new
        // instance is made only when none exists.
        val fragment = fm.findFragmentByTag("StockChangeDialogFragment") ?: newInstance()
        // An added dialog is showing, so a second call closes it instead of stacking another copy.
        if ((fragment as StockChangeDialogFragment).isAdded) {
            fragment.dismiss()
            return
        }
        fragment.show(fm, "StockChangeDialogFragment")
    }

    /**
     * Returns true so the screen behind the dialog is dimmed.
     */
    override fun shouldDim() = true

    companion object {
        fun newInstance(): StockChangeDialogFragment {
            return StockChangeDialogFragment()
        }
    }
}
