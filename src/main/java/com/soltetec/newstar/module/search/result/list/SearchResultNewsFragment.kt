/*
 * Shows news search results as rows with the query highlighted in the title and a relative publish
 * time, and hides the divider under the last row. Tapping a row records a click under the article
 * label and opens the article in a web view, passing the user's token only when logged in.
 * onSearchType reports NEWS to the shared base fragment.
 */
package com.soltetec.newstar.module.search.result.list

import android.text.Html
import android.view.View
import android.widget.TextView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.RecommendInfo
import com.soltetec.newstar.module.search.SearchCategory
import app.search.trackSearchResultClick
import app.util.DateFormatter
import app.user.UserHelper
import app.webview.WebViewActivityUtil

class SearchResultNewsFragment : BaseSearchResultListFragment<RecommendInfo>() {

    override fun onCreateAdapter(): BaseQuickAdapter<RecommendInfo, BaseViewHolder> {
        return object : BaseQuickAdapter<RecommendInfo, BaseViewHolder>(R.layout.search_result_news_item) {
            override fun convert(helper: BaseViewHolder, info: RecommendInfo?) {
                // Null rows are left unbound, so the recycled holder keeps whatever it showed
                // before.
                info ?: return
                // A null title becomes an empty string; each exact, case-sensitive occurrence of
                // the query is wrapped in a font tag that Html.fromHtml renders as coloured text.
                val title: String = info.title?.replace(searchingWord, "<font color=#3D7DFF>$searchingWord</font>") ?: ""
                helper.getView<TextView>(R.id.tv_title).text = Html.fromHtml(title)
                helper.getView<TextView>(com.hyphenate.im.R.id.tv_time).text = DateFormatter.formatRelativeSpaced(info.showTime)

                val divider = helper.getView<View>(com.igexin.hwp.R.id.divider)
                // With 5 results only index 4 equals itemCount - 1 and hides its divider.
                val index = helper.adapterPosition
                val visibility = if (index == itemCount - 1) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
                divider.visibility = visibility
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val article = adapter!!.getItem(position) as RecommendInfo
        trackSearchResultClick(article.title, "文章")
        // A logged-out user gets an empty token; all the remaining literal arguments are the same
        // for every search click.
        startActivity(
            WebViewActivityUtil.buildRecoArticleDetailIntent(
                activity, "文章", article.newsId,
                if (UserHelper.getInstance().isLogin) UserHelper.getInstance().token
                else "",
                0,
                0,
                "",
                0,
                null,
                "other",
                ""
            )
        )
    }

    override fun onSearchType(): SearchCategory {
        return SearchCategory.NEWS
    }
}
