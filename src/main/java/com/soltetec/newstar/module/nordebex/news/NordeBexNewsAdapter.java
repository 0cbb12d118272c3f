/*
 * Binds each blacklist entry to a row: a Glide-loaded image, a title and content, a price and
 * change-rate pair, a company line and a risk-count line, with taps forwarded to an
 * OnItemActionListener. Entries and quotes arrive separately. Entries come through the base
 * adapter's data, while quotes come through setStocks, which stores a Stock list and rebinds every
 * row. convert finds a row's quote with findStock, matching the entry's stock code against each
 * Stock symbol, and keeps the placeholders when nothing matches.
 */
package com.soltetec.newstar.module.nordebex.news;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.nortevio.silver.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneza.data.Stock;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.data.nordebex.NordeBexHomeResult;

import app.referer.RefererGlideUrlFactory;
import app.util2.StockColorKt;
import quote.StockColorUtils;
import format.NumberFormatUtil;

import java.util.List;

public class NordeBexNewsAdapter extends BaseQuickAdapter<NordeBexHomeResult.Blacklist, BaseViewHolder> {
    public Context context;
    public OnItemActionListener listener;

    /**
     * Null until setStocks is called; while it is null, every row keeps the price and rate
     * placeholders.
     */
    public List<Stock> stocks;

    public NordeBexNewsAdapter(Context context) {
        super(R.layout.item_nordebex_news);
        this.context = context;

    }

    @Override
    public void convert(final BaseViewHolder helper, final NordeBexHomeResult.Blacklist item) {
        Glide.with(context)
                .asDrawable()
                .load(RefererGlideUrlFactory.createRefererUrl(item.listImage))
                .into((ImageView) helper.getView(R.id.iv_hint));
        helper.setText(R.id.tv_type, item.listTitle);

        // Quotes arrive separately from the item list. Until a quote for this row's code arrives,
        // the price and rate views show a placeholder in the neutral color.
        helper.setText(R.id.tv_price, "--");
        helper.setText(R.id.tv_rate, "--");
        int neutralColor = StockColorKt.colorForChange(0);
        helper.setTextColor(R.id.tv_price, neutralColor);
        helper.setTextColor(R.id.tv_rate, neutralColor);
        // A lookup needs both the quote list and the entry's stock; if either is missing, the
        // placeholders stay.
        if (stocks != null && item.stock != null) {
            Stock stock = findStock(item.stock.code, stocks);

            if (stock != null) {
                // Both prices come from the static getters, which give 0 for a missing quote part,
                // and are narrowed to float for the percent formatter; both strings use two
                // decimals.
                String formattedChange = NumberFormatUtil.formatChangePercent((float) getLastPrice(stock), (float) getPreClosePrice(stock), 2);
                String formattedPrice = NumberFormatUtil.formatPrice(getLastPrice(stock), false, 2);

                helper.setText(R.id.tv_price, formattedPrice);
                helper.setText(R.id.tv_rate, formattedChange);
                int changeColor = StockColorKt.colorForChange(StockColorUtils.getChangeRate(stock));
                helper.setTextColor(R.id.tv_rate, changeColor);
                helper.setTextColor(R.id.tv_price, changeColor);
            }
        }
        helper.setText(R.id.tv_content, item.content);
        // Rows without a stock stop here, so no company line, risk text or click listeners are set
        // for them.
        if (item.stock == null) return;

        final String companyText = context.getResources().getString(R.string.nordebex_risk_compony, item.stock.name, item.stock.code);
        ((AppCompatTextView) helper.getView(R.id.tv_compony)).setText(companyText);

        TextView textView = (TextView) helper.getView(R.id.tv_rinsk_num);
        // Listeners are bound before the risk branch so that, when riskCount is 0 or less, the
        // else branch can clear the ones on the risk text and arrow, leaving the company, share
        // and content views clickable.
        bindClickListeners(helper, item, textView);
        if (item.stock.riskCount > 0) {
            // The color span runs from the prefix string's length to the end of the text: with a
            // 4-character prefix and a 10-character text, characters 4 to 9 are colored. This
            // relies on the formatted text beginning with that prefix.
            SpannableString spannableString = new SpannableString(context.getString(R.string.nordebex_read_risk, item.stock.riskCount));
            String prifixText = context.getString(R.string.nordebex_read_risk_prefix);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.god_eye_add_risknum_prefix));
            spannableString.setSpan(colorSpan, prifixText.length(), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
            helper.getView(R.id.iv_right_arrow).setVisibility(View.VISIBLE);
        } else {
            textView.setText(R.string.nordebex_other_risk);
            helper.getView(R.id.iv_right_arrow).setVisibility(View.GONE);
            helper.getView(R.id.iv_right_arrow).setOnClickListener(null);
            textView.setOnClickListener(null);
        }
    }

    public final void notifyHeadlineClick(NordeBexHomeResult.Blacklist item) {
        if (null != listener)
            listener.onHeadlineClick(item);
    }

    /**
     * Each of the six handlers captures this row's entry, and setOnClickListener replaces any
     * earlier handler, so a rebound row reports its new entry. The risk text and arrow go through
     * notifyHeadlineClick, the content view calls onHeadlineClick directly, both share views call
     * onShareClick and the company view calls onStockClick. Every handler then reports the click
     * to SensorsDataAutoTrackHelper.
     */
    public final void bindClickListeners(BaseViewHolder helper, final NordeBexHomeResult.Blacklist blacklist, TextView infoText) {
        infoText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                notifyHeadlineClick(blacklist);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        helper.getView(R.id.iv_right_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                notifyHeadlineClick(blacklist);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        helper.getView(R.id.tv_compony).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (null != listener)
                    listener.onStockClick(blacklist);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        helper.getView(R.id.v_share).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (null != listener)
                    listener.onShareClick(blacklist);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        helper.getView(R.id.iv_share_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (null != listener)
                    listener.onShareClick(blacklist);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        helper.getView(R.id.tv_content).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (null != listener)
                    listener.onHeadlineClick(blacklist);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * A missing statistics part reads as 0 rather than failing; getLastPrice does the same for a
     * missing dynaQuotation.
     */
    public static double getPreClosePrice(Stock stock) {
        return stock.statistics == null ? 0 : stock.statistics.preClosePrice;
    }

    public static double getLastPrice(Stock stock) {
        return stock.dynaQuotation == null ? 0 : stock.dynaQuotation.lastPrice;
    }


    /**
     * Linear scan that returns the first Stock whose symbol equals code, or null for an empty list
     * or no match; with duplicate symbols the earlier one wins. code must be non-null, while a
     * Stock with a null symbol simply fails to match.
     */
    public static Stock findStock(String code, List<Stock> stocks) {
        for (Stock stock : stocks) {
            if (code.equals(stock.symbol)) {
                return stock;
            }
        }
        return null;
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public interface OnItemActionListener {
        void onHeadlineClick(NordeBexHomeResult.Blacklist blacklist);

        void onShareClick(NordeBexHomeResult.Blacklist blacklist);

        void onStockClick(NordeBexHomeResult.Blacklist blacklist);
    }

    /**
     * Stores the list as given, without copying, and rebinds every row so each convert repeats its
     * lookup against it.
     */
    public void setStocks(List<Stock> stocks) {
        this.stocks = stocks;
        notifyDataSetChanged();
    }
}
