/*
 * Lists recommended items by title, one row per RecommendInfo, on a refresh-capable base adapter
 * that uses the item_publisher_audio_list row layout.
 */
package com.soltetec.newstar.module.headline.detail;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.soltetec.newstar.R;
import com.nortevio.silver.support.adapterHeler.BaseRefreshAdapter;
import com.sina.ggt.httpprovider.data.RecommendInfo;

public class PublisherAudioAdapter extends BaseRefreshAdapter {
    private Callback listener;

    interface Callback {
    }

    public PublisherAudioAdapter(Context context) {
        super(R.layout.item_publisher_audio_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items are cast to RecommendInfo, so the data list must hold only that type.
        bindTitle(helper, (RecommendInfo) item);
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    protected void bindTitle(BaseViewHolder helper, RecommendInfo item) {
        // tv_title comes from com.nortevio.chart.R, so the row layout must use that id.
        helper.setText(com.nortevio.chart.R.id.tv_title, item.title);
    }
}
