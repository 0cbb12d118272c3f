/*
 * Binds HomeMessage items into rows of the important-news layout, setting each row's title and a
 * publish time formatted relative to today.
 */
package com.nortevio.silver.news;

import android.text.format.DateUtils;

import com.nortevio.httpprovider.data.HomeMessage;
import com.nortevio.silver.R;
import com.nortevio.silver.support.adapterHeler.BaseRefreshAdapter;
import com.nortevio.silver.util.DateFormatter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.joda.time.DateTime;

public class ImportantMessageAdapter extends BaseRefreshAdapter {

    public ImportantMessageAdapter() {
        super(R.layout.item_home_important_news);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindMessage(helper, (HomeMessage) item);
    }

    /**
     * A time on the current day gets the literal prefix plus HH:mm, e.g. a 09:05 message published
     * today shows that prefix followed by "09:05". Any other day goes to
     * DateFormatter.formatDateTime.
     */
    private String formatTime(long time) {
        DateTime date = new DateTime(time);
        return DateUtils.isToday(time) ? "今天 " + date.toString("HH:mm") : DateFormatter.formatDateTime(date);
    }

    protected void bindMessage(BaseViewHolder helper, HomeMessage message) {
        helper.setText(R.id.tv_time, formatTime(message.publishTime));
        helper.setText(R.id.tv_title, message.title);
    }
}
