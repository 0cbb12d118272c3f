/*
 * Binds a grouped list of dig entries into four row layouts: a dated header, an expandable group
 * header, a stock row and a trailing row. convert dispatches on the holder's view type to one bind
 * method per type, and group headers open and close their children through the base adapter's
 * expand and collapse. Stock rows show up to two stocks per entry and look prices up by stock sid
 * in the shared quotations map. A row in group 0 counts as current, and rows in later groups count
 * as history, with a different title, date line and percent base.
 */
package com.nortevio.silver.quote.dig;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevio.httpprovider.data.DigData;
import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.ngt.quotation.utils.QuotationFormatUtils;
import com.nortevio.sensorsdata.SensorsTracker.SensorsEventBuilder;
import com.nortevio.silver.R;
import com.nortevio.silver.quote.detail.QotationDetailActivity;
import com.nortevio.silver.util.DateFormatter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.HashMap;
import java.util.List;

public class DigMultiItemAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Quotations keyed by stock sid. A stock whose sid is absent shows a cleared percent until the
     * map holds it and the row is bound again.
     */
    private HashMap<String, Quotation> quotations = new HashMap<>();
    /**
     * Returns the live map, not a copy, so callers can fill it in place and then refresh the list.
     */
    public HashMap<String, Quotation> getQuotations(){
        return quotations;
    }
    public DigMultiItemAdapter(List data) {
        super(data);
        addItemType(0, R.layout.item_dig_first_title);
        addItemType(1, R.layout.item_dig_last);
        addItemType(2, R.layout.item_dig_second_title);
        addItemType(3, R.layout.item_dig_stock);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        convertByType(baseViewHolder, (MultiItemEntity) o);
    }
    protected void convertByType(BaseViewHolder baseViewHolder, final MultiItemEntity item) {
        // The view type comes from the entity's item type. Type 1 has a layout but no case here,
        // so it is shown as inflated with nothing bound.
        switch (baseViewHolder.getItemViewType()) {
            case 0:
                bindDateTitle(baseViewHolder, item);
                break;
            case 2:
                bindExpandableTitle(baseViewHolder, item);
                break;
            case 3:
                bindStockItem(baseViewHolder, item);
                break;

        }
    }

    /**
     * Reuses the group-title layout and reveals its date field, putting a fixed label in front of
     * the formatted update time.
     */
    private void bindDateTitle(BaseViewHolder baseViewHolder, MultiItemEntity multiItemEntity){
        TextView title = baseViewHolder.itemView.findViewById(R.id.tv_group_title);
        TextView dateText = baseViewHolder.itemView.findViewById(R.id.tv_date);
        dateText.setVisibility(View.VISIBLE);
        final DigExpandableTitleItem digTitleItem = (DigExpandableTitleItem) multiItemEntity;
        title.setText(digTitleItem.title);
        DigUpdateTimeItem updateTimeItem = (DigUpdateTimeItem) multiItemEntity;
        dateText.setText("更新时间：" + DateFormatter.formatDate(updateTimeItem.updateTime));
    }

    /**
     * The state text and the arrow rotation both follow the item's current expanded flag, so a
     * rebind after expand or collapse updates them.
     */
    private void bindExpandableTitle(final BaseViewHolder baseViewHolder, MultiItemEntity multiItemEntity){
        final DigExpandableTitleItem digTitleItem = (DigExpandableTitleItem) multiItemEntity;
        TextView title = baseViewHolder.itemView.findViewById(R.id.tv_group_title);
        TextView state = baseViewHolder.itemView.findViewById(R.id.tv_state);
        state.setVisibility(View.VISIBLE);
        title.setText(digTitleItem.title);
        final ImageView stateIcon = baseViewHolder.itemView.findViewById(R.id.iv_state);
        stateIcon.setVisibility(View.VISIBLE);

        state.setText(digTitleItem.isExpanded()
                ? baseViewHolder.itemView.getContext().getResources().getString(R.string.text_close)
                : baseViewHolder.itemView.getContext().getResources().getString(R.string.text_open));
        // 180 degrees flips the arrow while expanded, and 0 restores it.
        stateIcon.setRotation(digTitleItem.isExpanded() ? 180 : 0);
        baseViewHolder.itemView.findViewById(R.id.ll_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The position is read at click time, not captured at bind, because expanding or
                // collapsing groups above shifts this row.
                int pos = baseViewHolder.getAdapterPosition();
                if (digTitleItem.isExpanded()) {
                    // Only expanding sends the analytics event; collapsing is not tracked.
                    collapse(pos);
                } else {
                    expand(pos);
                    new SensorsEventBuilder("NativeAppClick")
                            .withPage("热点挖掘")
                            .withElement("挖掘点击展开历史")
                            .track();

                }
                NBSEventTraceEngine.onClickEventExit();

            }
        });
    }

    /**
     * Fills the name and description, then the left and right stock slots from stocks index 0 and
     * 1. Any further stocks are ignored.
     */
    private void bindStockItem(BaseViewHolder baseViewHolder, MultiItemEntity entity) {
        final DigData digData = ((DigItemEntity) entity).digData;
        baseViewHolder.setText(R.id.tv_name, digData.name);
        baseViewHolder.setText(R.id.tv_desc, digData.description);
        LinearLayout llLeft = baseViewHolder.getView(R.id.ll_left_stock);
        LinearLayout llRight = baseViewHolder.getView(R.id.ll_right_stock);
        // With a null or empty stocks list both slots are hidden and the method returns early, so
        // the star and date views keep whatever state they had.
        if (digData.stocks == null || digData.stocks.isEmpty()) {
            //隐藏
            llLeft.setVisibility(View.GONE);
            llRight.setVisibility(View.GONE);
            return;
        }
        DigData.Stock leftStock = digData.stocks.get(0);
        // Group 0 holds the current picks. Any other group index is history, which changes the
        // left title, the percent base and the footer.
        boolean isFirstTitle = (((DigItemEntity) entity).getGroupIndex() == 0);
        if (leftStock != null) {
            llLeft.setVisibility(View.VISIBLE);
            String leftTitle = leftStock.name;
            // History rows wrap only the left stock name in the dig_history_title format; the
            // right name is always shown plain.
            if(!isFirstTitle){
                leftTitle = mContext.getResources().getString(R.string.dig_history_title, leftStock.name);

            }
            baseViewHolder.setText(R.id.tv_left_stock_name, leftTitle);
            // Without a quotation the slot stays visible but is cleared, so no percent or click
            // target carries over from a recycled row.
            if(quotations != null && quotations.containsKey(leftStock.sid)){
                bindStock(baseViewHolder, quotations.get(leftStock.sid), true, isFirstTitle, leftStock.preClose);
            } else {
                clearStock(llLeft);
            }
        } else {
            llLeft.setVisibility(View.GONE);
        }
        // The right slot needs at least two entries and a non-null second one; otherwise it is
        // hidden.
        if (digData.stocks.size() > 1 && digData.stocks.get(1) != null) {
            DigData.Stock rightStock = digData.stocks.get(1);
            baseViewHolder.setText(R.id.tv_right_stock_name, rightStock.name);
            llRight.setVisibility(View.VISIBLE);
            if (quotations != null && quotations.containsKey(rightStock.sid)) {
                bindStock(baseViewHolder, quotations.get(rightStock.sid), false, isFirstTitle, rightStock.preClose);
            } else {
                clearStock(llRight);
            }
        } else {
            llRight.setVisibility(View.GONE);
        }

        // History rows swap the star icon for the follow date taken from publishDate. Current rows
        // show the star and hide the date.
        if(!isFirstTitle){
            baseViewHolder.getView(R.id.icon_star).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.tv_date).setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.tv_date, "关注时间："+ DateFormatter.formatDate(digData.publishDate));

        } else {
            baseViewHolder.getView(R.id.icon_star).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.tv_date).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.tv_date).setVisibility(View.GONE);

        }

    }
    /**
     * Expects the slot layout to have the trend icon at child 0 and the percent text at child 2,
     * the same indexes bindStock reads.
     */
    private void clearStock(LinearLayout llStock) {
        llStock.setOnClickListener(null);
        llStock.getChildAt(0).setVisibility(View.GONE);
        ((TextView) llStock.getChildAt(2)).setText("");
    }
    /**
     * left picks which slot to fill, isNow is true for group 0, and preClose is the reference
     * close stored with the stock in the entry.
     */
    private void bindStock(final BaseViewHolder baseViewHolder, final Quotation quotation, final boolean left, final boolean isNow, final double preClose){
        LinearLayout llStock;
        if(left){
            llStock =  baseViewHolder.getView(R.id.ll_left_stock);
        } else {
            llStock =  baseViewHolder.getView(R.id.ll_right_stock);
        }
        llStock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                mContext.startActivity(QotationDetailActivity.buildIntent(mContext, quotation));
                if(isNow) {
                    // The tracked index counts two stocks per adapter row. At adapter position 3,
                    // the right stock reports 6 and the left reports 5.
                    int pos = baseViewHolder.getAdapterPosition() * 2;
                    if(left) {
                        pos--;
                    }
                    new SensorsEventBuilder("NativeAppClick")
                            .withPage("热点挖掘")
                            .withElement("热点挖掘个股点击")
                            .withProperty("name", quotation.name)
                            .withProperty("index", pos)
                            .track();

                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        ImageView stateIcon = (ImageView) llStock.getChildAt(0);
        TextView percent = (TextView) llStock.getChildAt(2);
        double ratio;
        // Current rows, and any row whose preClose is 0, use the quotation's own change percent.
        // The zero check keeps the division below from running on a zero base.
        if(isNow || preClose == 0){
            ratio = quotation.upDownPercent;
        } else {
            // Percent change since the entry's preClose. With now at 11 and preClose at 10, (11 -
            // 10) * 100 / 10 gives 10.0.
            ratio = (quotation.now - preClose) * 100.00 / preClose;
        }
        // The icon is visible only on current rows, but its image is still set below for both
        // kinds.
        if(!isNow){
            stateIcon.setVisibility(View.GONE);
        } else {
            stateIcon.setVisibility(View.VISIBLE);
        }
        // The sign of ratio picks the icon and the text color, and exactly 0 uses the flat pair.
        if(ratio > 0){
            stateIcon.setImageResource(R.drawable.icon_go_up);
            percent.setTextColor(mContext.getResources().getColor(R.color.dig_up));
        } else if(ratio < 0){
            stateIcon.setImageResource(R.drawable.icon_go_down);
            percent.setTextColor(mContext.getResources().getColor(R.color.dig_down));

        } else {
            stateIcon.setImageResource(R.drawable.icon_go_zero);
            percent.setTextColor(mContext.getResources().getColor(R.color.dig_zero));

        }
        percent.setText(QuotationFormatUtils.formatPercent(ratio, true, 2));

    }
}
