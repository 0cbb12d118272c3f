/*
 * Binds each list item as a DigData, writing its name and description and then the names of its
 * first two stocks.
 */
package com.nortevio.silver.quote.dig;

import com.nortevio.httpprovider.data.DigData;
import com.nortevio.silver.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DigNormalAdapter extends BaseQuickAdapter {

    protected DigNormalAdapter() {
        super(0);
    }

    /**
     * A stock name is written only for a non-null entry at index 0 or 1. With a null or empty
     * list, the stock name views are not touched.
     */
    protected void bindDigData(BaseViewHolder baseViewHolder, DigData digData) {
        baseViewHolder.setText(R.id.tv_name, digData.name);
        baseViewHolder.setText(R.id.tv_desc, digData.description);
        if (digData.stocks == null || digData.stocks.isEmpty()) {
            return;
        }
        if (digData.stocks.get(0) != null) {
            baseViewHolder.setText(R.id.tv_left_stock_name, digData.stocks.get(0).name);
        }

        if (digData.stocks.size() > 1 && digData.stocks.get(1) != null) {
            baseViewHolder.setText(R.id.tv_right_stock_name, digData.stocks.get(1).name);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindDigData(helper, (DigData) item);
    }
}
