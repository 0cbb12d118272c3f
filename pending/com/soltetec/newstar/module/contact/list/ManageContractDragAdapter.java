/*
 * Binds each saved futures contract to one row of a draggable list used to manage those contracts,
 * where each row has a swipe menu. convert passes the row's contract to bindContractItem, which
 * fills the name, id, last price and change from the quote caches. Both onBindViewHolder overloads
 * route through bindClickListeners, which runs the superclass binding and then attaches the row's
 * delete and status listeners. Deleting a row removes the contract from the optional list, from
 * ContractStorage and from the adapter data, then refreshes the list and posts an
 * OptionalChangedEvent. Dragging starts only from the manage_drag view.
 */
package com.soltetec.newstar.module.contact.list;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.quotation.DynaCache;
import com.nortevio.quotation.QuoteCalculator;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarinex.Contract.event.OptionalChangedEvent;
import com.quarinex.Contract.helper.OptionalHelper;
import com.quarinex.Contract.model.FuturesContract;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.soltetec.newstar.R;
import com.soltetec.newstar.module.contact.ContractConfig;
import com.soltetec.newstar.module.contact.storage.ContractStorage;
import com.soltetec.newstar.module.contact.view.SwipeMenuLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import me.grantland.widget.AutofitTextView;

import org.greenrobot.eventbus.EventBus;

import com.lorneza.app.stock.protobuf.quote.DynaOuterClass;

public class ManageContractDragAdapter extends BaseItemDraggableAdapter {
    public ManageContractDragAdapter() {
        // Starts with an empty list; the rows come from data supplied later through the base
        // adapter.
        super(R.layout.item_manage_contract, new ArrayList());
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new ManageViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Each data item is cast to FuturesContract, so the list must hold only that type.
        bindContractItem((ManageViewHolder) helper, (FuturesContract) item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both overloads lead to the same method, so either dispatch path attaches the listeners.
        bindClickListeners((ManageViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindClickListeners((ManageViewHolder) holder, position);
    }

    /**
     * A null item leaves the row's views as they were. The colour compares the cached last price
     * with the pre-settlement price. For example, a pre-settle of 3500 with a last price of 3512
     * picks the positive colour and up background, and 3490 picks the negative ones. An equal
     * price, or a missing quote that counts as 0, picks the normal ones.
     */
    protected void bindContractItem(ManageViewHolder helper, FuturesContract item) {
        int downColor;
        if (item == null) {
            return;
        }
        helper.nameView.setText(item.getStaticData().getInstrumentName());
        helper.subNameView.setText(item.getStaticData().getInstrumentID());
        double preSettle = QuoteCalculator.getPreSettlePrice(item.getMarketId(), item.getInstrumentID());
        DynaOuterClass.Dyna dyna = DynaCache.get(item.getMarketId(), item.getInstrumentID());
        // A contract with no cached quote is treated as price 0, which later shows "--" for both
        // price and change.
        double price = dyna != null ? dyna.getLastPrice() : 0.0d;
        if (price == 0.0d) {
            downColor = this.mContext.getResources().getColor(R.color.category_range_normal);
            helper.setBackgroundRes(R.id.manage_instrument_range, R.drawable.shape_bg_normal_percent);
        } else if (price > preSettle) {
            downColor = this.mContext.getResources().getColor(R.color.category_range_positive);
            helper.setBackgroundRes(R.id.manage_instrument_range, R.drawable.shape_bg_up_percent);
        } else if (price < preSettle) {
            downColor = this.mContext.getResources().getColor(R.color.category_range_negative);
            helper.setBackgroundRes(R.id.manage_instrument_range, R.drawable.shape_bg_down_percent);
        } else {
            downColor = this.mContext.getResources().getColor(R.color.category_range_normal);
            helper.setBackgroundRes(R.id.manage_instrument_range, R.drawable.shape_bg_normal_percent);
        }
        // The decimal count comes from the contract's static data, so 3512.5 with 2 decimals
        // prints "3512.50"; a price of zero or below prints "--".
        String textPrice = price > 0.0d ? String.format("%." + item.getStaticData().getPriceDecimalBitNum() + "f", Double.valueOf(price)) : "--";
        helper.priceView.setText(textPrice);
        // A resolved colour of 0 falls back to opaque black for the price text.
        int textColor = downColor != 0 ? downColor : -16777216;
        helper.priceView.setTextColor(textColor);
        int priceDecimalBitNum = item.getStaticData().getPriceDecimalBitNum();
        // Percent mode picks the percentage form of the change, otherwise the absolute change is
        // shown. Both use the price's decimal count.
        String textRange = ContractConfig.getInstance().isPercentMode(this.mContext) ? String.valueOf(QuoteCalculator.getChangePercent(item.getMarketId(), item.getInstrumentID(), priceDecimalBitNum)) : String.valueOf(QuoteCalculator.getChange(item.getMarketId(), item.getInstrumentID(), priceDecimalBitNum));
        helper.rangeView.setText(price > 0.0d ? textRange : "--");
    }

    /**
     * Runs on every bind, so listeners set for an earlier item in a recycled row are replaced.
     */
    public void bindClickListeners(final ManageViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        ((SwipeMenuLayout) holder.itemView).setSwipeEnabled(false);
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit calls bracket the handler for click instrumentation, and the
                // tracking call records the click afterwards.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                int i = holder.getAdapterPosition();
                // The holder's current position is read at click time, so it is checked against
                // the current list size before use.
                if (i >= 0 && i < ManageContractDragAdapter.this.getData().size()) {
                    // The contract is read from the list before it is removed, because after
                    // remove(i) index i would point at the next row.
                    OptionalHelper.updateOptional(ManageContractDragAdapter.this.mContext, ((FuturesContract) ManageContractDragAdapter.this.getData().get(i)).getInstrumentID(), false, null);
                    ContractStorage.remove((FuturesContract) ManageContractDragAdapter.this.getData().get(i));
                    ((SwipeMenuLayout) holder.itemView).close();
                    ManageContractDragAdapter.this.getData().remove(i);
                    // Rebinding every row refreshes the adapter positions that later clicks read.
                    ManageContractDragAdapter.this.notifyDataSetChanged();
                    // Posted last, once storage and the list already reflect the removal.
                    EventBus.getDefault().post(new OptionalChangedEvent(true));
                }
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                ((SwipeMenuLayout) holder.itemView).open();
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void enableDragItem(ItemTouchHelper touchHelper) {
        // Ties the start of a drag to the manage_drag handle view in each row.
        enableDragItem(touchHelper, R.id.manage_drag, true);
    }

    @Override
    public void setToggleDragOnLongPress(boolean toggleDragOnLongPress) {
        super.setToggleDragOnLongPress(toggleDragOnLongPress);
        // Re-applies the handle id after the superclass changes the long-press setting, so
        // dragging stays bound to manage_drag.
        setToggleViewId(R.id.manage_drag);
    }

    /**
     * Looks up the row's views once per holder; rootLayout uses an id from com.nortevio.silver.R.
     */
    public static class ManageViewHolder extends BaseViewHolder {
        public LinearLayout rootLayout;
        private Button deleteButton;
        private RelativeLayout dragView;
        private AutofitTextView nameView;
        private AutofitTextView priceView;
        private AutofitTextView rangeView;
        private TextView statusView;
        private AutofitTextView subNameView;

        /**
         * Each view is looked up once when the holder is created; the casts require the row layout
         * to use these view types for these ids.
         */
        public ManageViewHolder(View itemView) {
            super(itemView);
            this.rootLayout = (LinearLayout) itemView.findViewById(com.nortevio.silver.R.id.ll_root_view);
            this.statusView = (TextView) itemView.findViewById(R.id.manage_instrument_status);
            this.nameView = (AutofitTextView) itemView.findViewById(R.id.manage_instrument_name);
            this.subNameView = (AutofitTextView) itemView.findViewById(R.id.manage_instrument_sub_name);
            this.priceView = (AutofitTextView) itemView.findViewById(R.id.manage_instrument_price);
            this.rangeView = (AutofitTextView) itemView.findViewById(R.id.manage_instrument_range);
            this.dragView = (RelativeLayout) itemView.findViewById(R.id.manage_drag);
            this.deleteButton = (Button) itemView.findViewById(R.id.manage_delete);
        }
    }
}
