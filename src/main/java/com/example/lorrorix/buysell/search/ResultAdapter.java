/*
 * Binds stock search results to list rows, showing each stock's symbol and name. Every occurrence
 * of the current search keyword in either value is coloured red by wrapping it in a font tag and
 * rendering the text as HTML. The owning fragment updates the keyword through setKeyword when a
 * new search starts.
 */
package com.example.lorrorix.buysell.search;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lorrorix.R;
import com.sina.ggt.httpprovider.data.search.StockBean;

public class ResultAdapter extends BaseQuickAdapter<StockBean, BaseViewHolder> {

    public String keyword;//搜索结果的关键词

    /**
     * The activity argument is not stored; only the keyword is kept.
     */
    public ResultAdapter(Activity activity, String keyword) {
        super(R.layout.sim_search_result_stock_item);
        this.keyword = keyword;
    }

    @Override
    public void convert(BaseViewHolder holder, StockBean stock) {
        // Rows with no stock, symbol or name show a placeholder for each missing value, without highlighting.
        if (stock == null || stock.getSymbol() == null || stock.getName() == null) {
            holder.setText(R.id.tv_stock_code, stock == null || stock.getSymbol() == null ? "- -" : stock.getSymbol())
                    .setText(R.id.tv_stock_name, stock == null || stock.getName() == null ? "- -" : stock.getName());
            return;
        }

        // A null keyword is normalised here, so String.replace below never receives null and
        // cannot throw.
        String highlightKeyword = keyword;
        if (TextUtils.isEmpty(highlightKeyword)) {
            highlightKeyword = "";
        }

        // The match is literal and case-sensitive, and it replaces every occurrence: with keyword
        // "平安", the name "平安银行" becomes "<font color=#F44849>平安</font>银行".
        String nameHighlight = stock.getName().replace(highlightKeyword, "<font color=#F44849>" + highlightKeyword + "</font>");
        String codeHighlight = stock.getSymbol().replace(highlightKeyword, "<font color=#F44849>" + highlightKeyword + "</font>");
        holder.setText(R.id.tv_stock_code, stock.getSymbol() == null ? "- -" : Html.fromHtml(codeHighlight))
                .setText(R.id.tv_stock_name, stock.getName() == null ? "- -" : Html.fromHtml(nameHighlight));
    }

    /**
     * Takes effect only for rows bound after this call; rows already on screen keep their old
     * highlighting until they are rebound.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
