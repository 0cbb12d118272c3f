/*
 * Binds each EtfPeriod to a list_item_value row, showing its name and its value, or "--" when the
 * value is null or empty.
 */
package com.soltetec.newstar.module.quote.detail.hkus.adapter;

import android.text.TextUtils;

import com.nortevio.silver.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sina.ggt.httpprovider.data.quote.EtfPeriod;

public class EtfPeriodAdapter extends BaseQuickAdapter<EtfPeriod,BaseViewHolder> {

    public EtfPeriodAdapter(){
        super(R.layout.list_item_value);
    }

    @Override
    public void convert(BaseViewHolder helper, EtfPeriod item) {
        helper.setText(R.id.text_etf_period_name,item.getName());
        // TextUtils.isEmpty treats null and "" alike, so both show the dash.
        helper.setText(R.id.text_etf_period_amount,TextUtils.isEmpty(item.getValue()) ? "--" :item.getValue() );
    }
}
