/*
 * Binds HomeMessage items to item_home_selection rows. Each row shows the publish time, the title,
 * the first tag when present, and the cover image.
 */
package com.nortevio.silver.news;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevio.httpprovider.data.HomeMessage;
import com.nortevio.silver.ImageLoader;
import com.nortevio.silver.R;
import com.nortevio.silver.support.adapterHeler.BaseRefreshAdapter;
import com.nortevio.silver.util.DateFormatter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.joda.time.DateTime;

public class SelectionMessageAdapter extends BaseRefreshAdapter<HomeMessage, BaseViewHolder> {

    public SelectionMessageAdapter() {
        super(R.layout.item_home_selection);
    }

    /**
     * Expects epoch milliseconds. A time on the current day shows as the prefix followed by
     * 24-hour time, for example 9:05 pm today gives "今天 21:05". Any other day is formatted by
     * DateFormatter.
     */
    private String formatTime(long time) {
        DateTime dateTime = new DateTime(time);
        if (DateUtils.isToday(time)) {
            return "今天 " + dateTime.toString("HH:mm");
        }

        return DateFormatter.format(dateTime);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMessage item) {
        helper.setText(R.id.tv_time, formatTime(item.publishTime));
        helper.setText(R.id.tv_title, item.title);
        TextView textView = helper.getView(R.id.tv_tag);
        // Only the first tag is shown. Visibility is set in both branches because recycled rows
        // keep the state of the item they last showed.
        if (item.tags != null && item.tags.length > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(item.tags[0]);
        } else {
            textView.setVisibility(View.GONE);
        }
        // The same placeholder image is used while loading and when loading fails.
        ImageLoader.with(mContext)
                .load(item.cover)
                .placeholder(R.mipmap.image_place_holder)
                .error(R.mipmap.image_place_holder)
                .into((ImageView) helper.getView(R.id.iv_cover));
    }
}
