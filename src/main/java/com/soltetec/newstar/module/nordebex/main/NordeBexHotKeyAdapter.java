/*
 * Binds hot stock names into list rows and passes taps to a single listener. Each row shows
 * StockHot.name, and a tap on its text hands the bound item to the registered
 * OnHotKeyClickListener.
 */
package com.soltetec.newstar.module.nordebex.main;

import android.view.View;

import com.nortevio.silver.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.data.nordebex.NordeBexHomeResult;

public class NordeBexHotKeyAdapter extends BaseQuickAdapter<NordeBexHomeResult.StockHot, BaseViewHolder> {

    public OnHotKeyClickListener listener;

    public NordeBexHotKeyAdapter() {
        super(R.layout.item_gridview_nordebex);
    }

    @Override
    public void convert(BaseViewHolder helper, NordeBexHomeResult.StockHot item) {
        helper.setText(R.id.tv_text, item.name);
        helper.getView(R.id.tv_text).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // With no listener set, a tap does nothing but still gets tracked.
                if (listener != null) {
                    listener.onStockHotClick(item);//热搜股票
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setOnHotKeyClickListener(OnHotKeyClickListener listener) {
        this.listener = listener;
    }

    /**
     * The listener receives the exact item bound to the tapped row.
     */
    public interface OnHotKeyClickListener {
        void onStockHotClick(NordeBexHomeResult.StockHot stockHot);
    }
}
