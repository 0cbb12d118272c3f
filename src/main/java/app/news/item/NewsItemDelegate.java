/*
 * Binds one HkUsQuoteNews entry into the item_news_smart_choose layout. Type 1 entries show title,
 * media source and a relative time built from getCtime_str. Any other type shows the event name,
 * the fixed source label "公告" and the formatted event date.
 */
package app.news.item;

import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.quote.HkUsQuoteNews;

import app.util.DateFormatter;

import delegate.BaseQuoteDelegate;

import app.dialog8.ViewHolder;

public class NewsItemDelegate extends BaseQuoteDelegate<HkUsQuoteNews> {
    @Override
    public int getLayoutId() {
        return R.layout.item_news_smart_choose;
    }

    @Override
    public void convert(ViewHolder holder, HkUsQuoteNews news) {
        holder.setVisible(R.id.tv_from, true);
        int type = news.getType();

        if (type == 1) {
            // A null title, media or event name is shown as an empty string instead of being
            // passed to setText2.
            holder.setText2(R.id.tv_name, news.getTitle() == null ? "" : news.getTitle());
            holder.setText2(R.id.tv_from, news.getMedia() == null ? "" : news.getMedia());
            holder.setText2(com.hyphenate.im.R.id.tv_time, DateFormatter.formatRelativeString(news.getCtime_str()));
        } else {
            holder.setText2(R.id.tv_name, news.getEventName() == null ? "" : news.getEventName());
            holder.setText2(R.id.tv_from, "公告");
            holder.setText2(com.hyphenate.im.R.id.tv_time, DateFormatter.formatPublishTime(news.getEventDate(), false));
        }
    }
}
