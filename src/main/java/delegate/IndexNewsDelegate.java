/*
 * Gives BaseQuoteDelegate the news row layout and a binder that writes one StockNews into it. A
 * null title or source is shown as empty text.
 */
package delegate;

import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.StockNews;

import app.dialog8.ViewHolder;
import app.util.DisplayFormatter;

/**
 * Binds one index news row: title, source and show time.
 */
public class IndexNewsDelegate extends BaseQuoteDelegate<StockNews> {
    @Override
    public int getLayoutId() {
        return R.layout.item_news_smart_choose;
    }

    @Override
    public void convert(ViewHolder holder, StockNews news) {
        holder.setVisible(R.id.tv_from, true);
        holder.setText2(R.id.tv_name, news.title == null ? "" : news.title);
        holder.setText2(R.id.tv_from, news.source == null ? "" : news.source);
        // The time view id is taken from another module's R class, and showTime is passed to the
        // shared formatter without a null check.
        holder.setText2(com.hyphenate.im.R.id.tv_time, DisplayFormatter.INSTANCE.formatTime(news.showTime, true, false));
    }
}
