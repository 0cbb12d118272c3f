/*
 * Binds tick rows in a list, showing each tick's time, price and volume. The price cell is colored
 * by comparing it with the contract's reference price from PriceStats. It is formatted with the
 * contract's own decimal count.
 */
package com.soltetec.newstar.module.contact.detail.tickdetail;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.nortevio.silver.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltetec.newstar.module.contact.detail.tickdetail.data.TickDetailData;

import java.util.ArrayList;

import app.contract.model.ContractCodeData;
import quoteutil.PriceStats;

public class TickDetailAdapter extends BaseQuickAdapter<TickDetailData, BaseViewHolder> {
    public ContractCodeData contract;

    public TickDetailAdapter(ContractCodeData contract) {
        super(R.layout.item_tick_detail, new ArrayList<>());
        this.contract = contract;
    }

    public final void bindPriceView(TextView pricePosition, double price) {
        int color = Color.parseColor("#aaaaaa");
        // A zero price counts as no data: it shows "--" in gray and returns before the contract is
        // read.
        if (price == 0) {
            pricePosition.setText("--");
            pricePosition.setTextColor(color);
            return;
        }

        Context context = pricePosition.getContext();
        // color the tick price relative to the contract's reference price
        double latestPrice = PriceStats.getReferencePrice(contract.getMarketId(), contract.getInstrumentID());
        // A price equal to the reference stays gray, a higher one takes the positive color and a
        // lower one the negative color.
        if (latestPrice == price) {
            color = Color.parseColor("#aaaaaa");;
        } else if (price > latestPrice) {
            color = context.getResources().getColor(R.color.category_range_positive);
        } else if (price < latestPrice) {
            color = context.getResources().getColor(R.color.category_range_negative);
        }
        // The format string is built from the contract's decimal count, so 2 gives "%.2f" and
        // 3.456 shows as "3.46".
        pricePosition.setText(String.format("%." + contract.getStaticData().getPriceDecimalBitNum() +"f", price));


        pricePosition.setTextColor(color);
    }

    @Override
    public void convert(BaseViewHolder helper, TickDetailData item) {
        helper.setText(R.id.tick_detail_time, String.valueOf(item.getTickTime()));
        bindPriceView(helper.getView(R.id.tick_detail_price_position), item.getPricePosition());
        helper.setText(R.id.tick_detail_new_hand, String.valueOf(item.getNewHand()));
    }
}
