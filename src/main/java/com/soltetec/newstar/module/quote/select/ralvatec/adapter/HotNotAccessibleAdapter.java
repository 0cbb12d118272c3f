/*
 * Shows quotations as cards, three to a screen width, each with name, code, the change since a
 * selection price, the selection date and an add-to-optional button. convert sizes each card and
 * fills it through the bind helpers. Each quotation's isAdd flag decides the button state.
 * updateList and refreshAddState recompute that flag from OptionalManager, while
 * onAddOptionalClick sets it directly, adds the stock and rebinds everything.
 */
package com.soltetec.newstar.module.quote.select.ralvatec.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ScreenUtils;
import app.util2.StockUtils;
import chart.util2.DecimalUtils;
import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.silver.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneza.data.Stock;
import com.soltetec.newstar.module.NBApplication;
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import format.NumberFormatUtil;

import theme.ChartTheme;

public class HotNotAccessibleAdapter extends BaseQuickAdapter<Quotation, BaseViewHolder> {

    public int itemWidth;
    public Context context;

    /**
     * The card width is the screen width minus the horizontal margin on both sides, split in
     * three: a 1080 px screen with a 48 px margin gives (1080 - 96) / 3 = 328. Only the
     * application context is kept, so the adapter holds no activity reference.
     */
    public HotNotAccessibleAdapter(Context context) {
        super(R.layout.layout_item_no_access);
        this.context = context.getApplicationContext();
        Resources resources = context.getResources();
        int padding = resources.getDimensionPixelSize(com.hyphenate.im.R.dimen.common_list_item_horizontal_margin);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int width = screenWidth - padding * 2;
        itemWidth = width / 3;
    }

    @Override
    public void convert(BaseViewHolder helper, Quotation item) {
        LinearLayout llContainer = helper.getView(R.id.rl_container);
        // The cast assumes the container is the item root, whose layout params come from the
        // RecyclerView. The computed width is reapplied on every bind.
        ViewGroup.MarginLayoutParams mlp = (RecyclerView.LayoutParams)llContainer.getLayoutParams();
        mlp.width = itemWidth;
        llContainer.setLayoutParams(mlp);

        bindPriceChange(helper, item);
        bindSelectDate(helper, item);
        bindAddButton(helper, item);

        TextView name = helper.getView(R.id.tv_stock_name);
        name.setText(TextUtils.isEmpty(item.name) ? "--" : item.name);
        TextView code = helper.getView(R.id.tv_stock_code);
        code.setText(item.code);
    }

    public final void bindAddButton(BaseViewHolder helper, Quotation item) {
        AppCompatCheckedTextView addButton = helper.getView(R.id.tv_add_optional);
        // An item already added gets no click listener, so its button cannot add it a second time.
        if (item.isAdd) {
            setAddState(addButton, true);
            addButton.setOnClickListener(null);
        } else {
            setAddState(addButton, false);
            addButton.setOnClickListener(v -> onAddOptionalClick(item, v));
        }
    }


    public final void bindSelectDate(BaseViewHolder helper, Quotation item) {
        DateTime dateTime;
        String date = "";
        // Converts a yyyy-MM-dd selection date to month-day. An empty date puts an empty string
        // into the formatted text, and a date in another pattern makes parseDateTime throw.
        if (!TextUtils.isEmpty(item.selectDate)) {
            DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd");
            dateTime = fmt.parseDateTime(item.selectDate);
            DateTimeFormatter formatter = DateTimeFormat.forPattern("MM-dd");
            date = dateTime.toString(formatter);
        }

        TextView textView = helper.getView(R.id.tv_date);
        textView.setText(context.getResources().getString(R.string.hot_nugget_be_selected, date));
    }

    public final void bindPriceChange(BaseViewHolder helper, Quotation item) {
        TextView textView = helper.getView(R.id.tv_up_down_percent_total);

        // The change shows as dashes when there is no selection price or the current price is
        // zero.
        if ("--".equals(item.selectPrice) || TextUtils.isEmpty(item.selectPrice) || item.now == 0) {
            textView.setText("--");
            textView.setTextColor(ChartTheme.current.baseTheme.textSecondary);
        } else {
            float selectPrice = Float.parseFloat(item.selectPrice);
            float priceChangeRate = 0;
            // A zero selection price leaves the rate at 0, so there is no division by zero.
            // Otherwise a selection price of 10 and a current price of 12 give (12 - 10) / 10 =
            // 0.2, shown as +20 with two decimals and a percent sign.
            if (selectPrice != 0) {
                priceChangeRate = (item.now - selectPrice) / selectPrice;
            }

            // Only positive rates get an explicit plus, because negative values already carry
            // their sign from formatting.
            String rate = priceChangeRate > 0 ? "+" : "";
            textView.setTextColor(NumberFormatUtil.getChangeColor(NBApplication.getInstance(), priceChangeRate));
            textView.setText(rate + DecimalUtils.formatScale(priceChangeRate * 100, 2) + "%");
        }
    }

    public final void setAddState(AppCompatCheckedTextView textView, boolean isAdded) {
        Resources resources = textView.getResources();
        String image = resources.getString(R.string.text_add);
        String imageChecked = resources.getString(R.string.text_added);
        textView.setSelected(isAdded);
        textView.setText(isAdded ? imageChecked : image);
    }

    public void refreshAddState(boolean mustNotify) {
        // Recomputes each item's isAdd from the optional list, so bindAddButton reflects adds made
        // elsewhere. Callers that notify on their own can pass false.
        if (getData() != null){
            for (Quotation item: getData()) {
                Stock stock = StockUtils.fromQuotation(item);
                item.isAdd = OptionalManager.isOptional(stock);
            }
        }
        if (mustNotify) {
            notifyDataSetChanged();
        }
    }

    @SensorsDataInstrumented
    private void onAddOptionalClick(Quotation item, View view) {
        // isAdd is set before notifyDataSetChanged, so the rebind shows the added state and drops
        // the listener.
        item.isAdd = true;
        Stock stock = StockUtils.fromQuotation(item);
        trackAddOptional(stock);
        // An exchange is filled in only when the converted stock has a market but no exchange yet,
        // choosing SHA or SZA from the StockUtils market checks.
        if (stock != null && !TextUtils.isEmpty(stock.market) && TextUtils.isEmpty(stock.exchange)) {
            if (StockUtils.isShStock(stock)) {
                stock.exchange = "SHA";
            }

            if (StockUtils.isSzStock(stock)) {
                stock.exchange = "SZA";
            }
        }
        OptionalManager.addStockChecked(context, stock);
        notifyDataSetChanged();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Sends two analytics events per add: a generic click and an add_optional event carrying the
     * stock's type, category, name and code.
     */
    public final void trackAddOptional(Stock stock) {
        //点击事件 - 点击+号自选组件
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("click_jiazixuan_stockdetail_page")
                .track();
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("add_optional")
                .withParam("select_source", "taojin")
                .withParam("source", "xuangu_rgtj")
                .withParam("type", StockUtils.getStockType(stock))
                .withParam("market", StockUtils.getCategory(stock))
                .withParam("title", stock.name)
                .withParam("code", stock.getCode())
                .track();
    }

    public void updateList(List<Quotation> quotationList) {
        // A null list keeps the current data, but add states are still refreshed and the list is
        // rebound.
        if (quotationList != null) {
            getData().clear();
            this.addData(quotationList);
        }
        refreshAddState(true);
    }
}
