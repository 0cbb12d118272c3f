/*
 * Shows the header of a quote screen: name, code, time, price, change figures, market status,
 * market badge and trading-feature tags. It can show one of four sources: a Quotation, a Stock, a
 * Hong Kong index or a US index. Each binding method stores its source in a field and writes
 * formatted text into child views that initViews looks up. Most setters null-check their view,
 * because the portrait and landscape layouts do not contain the same views. onConfigurationChanged
 * rebuilds the children and replays every stored binding, and updatesEnabled gates all four
 * bindings. Clicks go to a QuoteTitleBarListener and to analytics, and refresh posts a
 * RefreshEvent on the EventBus.
 */
package com.soltetec.newstar.module.quote.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.ngt.quotation.data.HKIndex;
import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.ngt.quotation.data.QuotationInfo;
import com.nortevio.ngt.quotation.data.USIndex;
import com.nortevio.silver.R;
import com.lorneza.data.DynaQuotation;
import com.lorneza.data.Stock;
import com.google.common.base.Strings;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import app.quote.IndexUtils;
import app.quote.StockColorHelper;

import app.stock.format.StockFormatter;

import app.util.DpUtil;

import app.util2.AppUtils2;
import app.util2.StockUtils;

import app.ext.ViewExtKt;

import app.market.index.MarketIndex;

import mivarex.TradeHelper;

import plate.AbnormalPlatePresenter;

import app.zenbemex.ZenbeMexNavigatorKt;

import format.NumberFormatUtils;

import app.format.NumberFormatUtil;
import com.nortevio.ngt.quotation.utils.QuotationFormatUtils;

import subscriber.ApiSubscriber;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

import schedulers.RxSchedulers;

import kotlin.Unit;

public class QuoteTitleBar extends TitleBar {

    /**
     * Gate for bindQuotation, both setData overloads that take data objects, and bindHkIndex; when
     * it is false they return before storing anything. onConfigurationChanged sets it back to true
     * before replaying the stored bindings.
     */
    public boolean updatesEnabled = true;

    public ImageView ascriptionView;
    public ConstraintLayout quoteTitleLayout;
    public AppCompatImageView expandView;
    public LinearLayout highLowLayout;
    public View highLowDivider;
    public LinearLayout priceTitleLayout;
    public TextView switchPriceView;
    public TextView switchPercentView;
    public TextView marketCodeView;
    //va头像组件
    public ImageView vaIcon;

    public TextView stockNameView;
    public TextView dateView;
    public TextView timeView;
    public TextView priceView;
    public TextView stockIdView;
    public TextView stockCodeView;
    public TextView marketStatusView;//盘中状态
    public ImageView searchView;
    public ImageView refreshView;
    public ProgressBar refreshProgress;

    public TextView loanRateView; //融资利率
    public TextView cfdView;
    public TextView mortgageView;
    public TextView shortView;
    public TextView openView;
    public TextView closeView;
    public TextView highView;
    public TextView lowView;
    public TextView volumeView;
    public TextView amountView;
    public TextView volumeLabelView;
    public TextView changeView;
    public TextView changePercentView;
    public TextView perHandView;

    /**
     * Formatted last price from the most recent binding. updateTradeInfo reuses it for the switch
     * price text, and bindStockByTime puts it in the market status slot, so a binding must run
     * before either of them.
     */
    public String lastPriceText;

    /**
     * May be null. Every click handler checks it, and setExpanded does nothing at all without it,
     * not even updating the arrow state.
     */
    public QuoteTitleBarListener listener;

    /**
     * The last bound source objects are kept here so onConfigurationChanged can replay them into
     * the new views. A field stays null until its binding has run at least once.
     */
    public Stock stock;
    public USIndex usIndex;
    public HKIndex hkIndex;

    public Quotation quotation;
    public QuotationInfo quotationInfo;

    /**
     * The views are looked up and wired right after construction. The setExpanded(false) call at
     * the end of initViews has no effect here, because listener is still null at this point.
     */
    public QuoteTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Returns null as the Unit value that the debounced-click lambda expects. It opens the detail
     * page only after setData(Stock) has stored a stock; before that the click does nothing.
     */
    private Unit openGeguDetail(View view) {
        if (stock != null) {
            ZenbeMexNavigatorKt.openStockDetailAndTrack(getContext(), stock, "gegu_detail");
        }
        return null;
    }

    /**
     * Empty marker event posted on the default EventBus by the refresh button. Subscribers decide
     * what to reload.
     */
    public static class RefreshEvent {}

    /**
     * Some IDs come from another module's R class. findViewById returns null for any ID missing
     * from the current layout, which is why later setters null-check. findVaIcon and
     * bindClickListeners run only after the search, refresh, title and expand views are found,
     * because bindClickListeners skips any view that is still null.
     */
    public void initViews() {
        stockNameView = findViewById(R.id.tv_stock_name);
        dateView = findViewById(R.id.tv_data);
        timeView = findViewById(com.hyphenate.im.R.id.tv_time);
        priceView = findViewById(R.id.tv_current_price_title);
        stockIdView = findViewById(R.id.tv_stock_name_id);
        stockCodeView = findViewById(R.id.tv_stock_code);
        marketStatusView = findViewById(R.id.tv_market_status);
        searchView = findViewById(R.id.iv_search);
        refreshView = findViewById(com.hyphenate.im.R.id.iv_refresh);
        refreshProgress = findViewById(R.id.pb_refresh);
        loanRateView = findViewById(R.id.tv_rz);
        shortView = findViewById(R.id.tv_stock_short);
        cfdView = findViewById(R.id.tv_stock_cfd);
        mortgageView = findViewById(R.id.tv_mortgage);
        ascriptionView = findViewById(R.id.iv_ascription);
        quoteTitleLayout = findViewById(R.id.cl_quote_title);
        expandView = findViewById(R.id.iv_expand);

        findVaIcon();
        bindClickListeners();

        setLeftIconAction(this::onBackClick);
        openView = findViewById(R.id.tv_open);
        closeView = findViewById(R.id.tv_close);
        highView = findViewById(R.id.tv_high);
        lowView = findViewById(R.id.tv_low);
        volumeView = findViewById(R.id.tv_total);
        amountView = findViewById(com.hyphenate.im.R.id.tv_amount);
        volumeLabelView = findViewById(R.id.tv_cjl_text);
        changeView = findViewById(R.id.tv_change_title);
        changePercentView = findViewById(R.id.tv_change_percent_title);
        perHandView = findViewById(R.id.tv_perhand_text);
        highLowLayout = findViewById(R.id.ll_high_low);
        highLowDivider = findViewById(R.id.v_high_low);

        priceTitleLayout = findViewById(R.id.ll_price_title);
        switchPriceView = findViewById(R.id.tv_switch_price);
        switchPercentView = findViewById(R.id.tv_switch_percent);
        marketCodeView = findViewById(R.id.tvMarketCode);

        setExpanded(false);
    }

    /**
     * 竖屏与横屏使用不同的布局
     */
    @Override
    public int getTitleBarLayout() {
        // Casts the context to Activity, so the bar must be created with an Activity context. Only
        // a requested orientation of SCREEN_ORIENTATION_PORTRAIT picks the portrait layout; any
        // other value, including unspecified, picks the landscape one.
        return ((Activity) getContext()).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ?
                R.layout.quote_title_bar : R.layout.quote_title_bar_land;
    }

    /**
     * 是否是CFD
     */
    public final boolean isCfd(Stock stock) {
        // Requires a CFD info block and a tradeAsCfd value of exactly "1". TextUtils.equals
        // tolerates a null value. The stock argument itself must not be null.
        return stock.stockDetail != null && stock.stockDetail.cfdInfo != null &&
                TextUtils.equals(stock.stockDetail.tradeAsCfd, "1");
    }

    /**
     * 是否含有做空按钮
     */
    public final boolean canShort(Stock stock) {
        // The short tag needs both checks on shortDetail to pass: isIBTrader and canShort.
        return stock.stockDetail != null && stock.stockDetail.shortDetail != null && stock.stockDetail.shortDetail.isIBTrader()
                && stock.stockDetail.shortDetail.canShort();
    }

    /**
     * 是否含有抵押按钮
     */
    public final boolean isMortgage(Stock stock) {
        // True only when the mortgage block exists and its is_mortgage value is exactly "1".
        return stock.stockDetail != null && stock.stockDetail.mortgage != null
                && TextUtils.equals(stock.stockDetail.mortgage.is_mortgage, "1");
    }

    /**
     * Used only on the branch where AbnormalPlatePresenter is enabled. It shows the tag with the
     * leverage ratio and routes clicks to the listener. When the tag is hidden, only its
     * visibility changes.
     */
    public final void updateCfdView(final Stock stock) {
        if (cfdView == null) {
            return;
        }
        if (isCfd(stock)) {
            cfdView.setVisibility(VISIBLE);
            cfdView.setText(getContext().getString(R.string.stock_detail_cfd_level, stock.stockDetail.cfdInfo.leverage_ratio));
            cfdView.setOnClickListener(this::onCfdClick);
        } else {
            cfdView.setVisibility(GONE);
        }
    }

    public final void updateShortView(final Stock stock) {
        if (shortView == null) {
            return;
        }
        if (canShort(stock)) {
            shortView.setVisibility(VISIBLE);
            shortView.setOnClickListener(this::onShortClick);
        } else {
            shortView.setVisibility(GONE);
        }
    }

    public final void updateMortgageView(final Stock stock) {
        if (mortgageView == null) {
            return;
        }
        if (isMortgage(stock)) {
            mortgageView.setVisibility(VISIBLE);
            // The rate gets a percent sign before it goes into the string resource; a rate of 30
            // is inserted as "30%".
            mortgageView.setText(getContext().getString(R.string.stock_detail_mortgage_level, stock.stockDetail.mortgage.rate + "%"));
            mortgageView.setOnClickListener(this::onMortgageClick);
        } else {
            mortgageView.setVisibility(GONE);
        }
    }

    /**
     * 更新融资利率信息
     *
     * @param stock
     */
    public final void updateLoanRateView(Stock stock) {
        // Hides the tag when there is no detail or no loan rate, or when level is "N", even if a
        // rate is present. It hides with INVISIBLE, so the tag keeps its space, and it only
        // touches the view if it is currently VISIBLE.
        if (loanRateView == null || stock.stockDetail == null || TextUtils.isEmpty(stock.stockDetail.loanRate) ||
                stock.stockDetail.level.equals("N")) {
            if (loanRateView != null && loanRateView.getVisibility() == VISIBLE) {
                loanRateView.setVisibility(INVISIBLE);
                loanRateView.setClickable(false);
            }
            return;
        }
        loanRateView.setText(String.format(getContext().getResources().getString(R.string.text_ggt_title_rz), stock.stockDetail.loanRate));
        loanRateView.setVisibility(VISIBLE);
        loanRateView.setOnClickListener(this::onLoanRateClick);
    }

    /**
     * Turns a color resource ID into a color int for the current theme. Every setTextColor call
     * below goes through a step like this.
     */
    public final int resolveColor(int colorId) {
        return ContextCompat.getColor(getContext(), colorId);
    }

    /**
     * Widens the title area for long names. A name of 8 to 20 characters sets weight 155; a name
     * over 20, say 25 characters, matches both checks and ends at 280; shorter names leave the
     * weight unchanged. A later, shorter name therefore keeps the earlier weight. The cast
     * requires the parent of quoteTitleLayout to be a LinearLayout.
     */
    public void setStockName(String name) {
        if (Strings.isNullOrEmpty(name) || stockNameView == null) {
            return;
        }
        if (quoteTitleLayout != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) quoteTitleLayout.getLayoutParams();
            if (name.length() >= 8) {
                layoutParams.weight = 155;
            }
            if (name.length() > 20) {
                layoutParams.weight = 280;
            }
            quoteTitleLayout.setLayoutParams(layoutParams);
        }
        stockNameView.setText(name);
    }

    public void setData(String date) {
        if (Strings.isNullOrEmpty(date) || dateView == null) {
            return;
        }
        // Drops the text up to and including the first hyphen, but only when there are at least
        // two hyphens. A value shaped like YYYY-MM-DD becomes MM-DD, while MM-DD is left as it is.
        if (date.indexOf("-") < date.lastIndexOf("-")) {
            date = date.substring(date.indexOf("-") + 1);
        }
        dateView.setText(date);
    }

    public void setTime(String time) {
        if (Strings.isNullOrEmpty(time)) {
            return;
        }
        if (timeView != null) {
            timeView.setText(time);
        }
    }

    public void setTimeColor(int colorId) {
        if (timeView == null) {
            return;
        }
        timeView.setTextColor(ContextCompat.getColor(getContext(), colorId));
    }

    /**
     * An empty price returns before any color changes, so the previous price and colors stay on
     * screen. When priceView exists, the change and change-percent views are colored the same way
     * and are expected to exist too.
     */
    public void setPrice(String price, int colorId) {
        if (TextUtils.isEmpty(price)) {
            return;
        }
        if (priceView != null) {
            priceView.setText(price);
            int titleColor = ContextCompat.getColor(getContext(), colorId);
            priceView.setTextColor(titleColor);
            // 更新涨跌和涨跌幅显示
            changeView.setTextColor(titleColor);
            changePercentView.setTextColor(titleColor);
        }
    }

    /**
     * Does nothing unless both name and code are non-empty. Both are upper-cased, and the code
     * goes to both code views.
     */
    public void setNameAndCode(String name, String code) {
        if (!Strings.isNullOrEmpty(name) && !Strings.isNullOrEmpty(code)) {
            if (stockIdView != null) {
                stockIdView.setText(name.toUpperCase());
            }
            setStockCode(code.toUpperCase());
        }
    }

    /**
     * Writes the same code to the code view and to the market-code view, so whichever one the
     * current layout has shows it.
     */
    public void setStockCode(String code) {
        if (stockCodeView != null) {
            stockCodeView.setText(code);
        }
        if (marketCodeView != null) {
            marketCodeView.setText(code);
        }
    }

    /**
     * 设置港美股code
     *
     * @param name 名称
     * @param code 代码
     * @param qualifier 交易所
     */
    public void setIndexNameAndCode(String name, String code, String qualifier) {
        // Builds the code as the upper-cased code, a dot, then the qualifier; for example code
        // "hsi" with qualifier "HK" gives "HSI.HK".
        if (!Strings.isNullOrEmpty(name) && !Strings.isNullOrEmpty(code)) {
            //设置name
            if (stockIdView != null) {
                stockIdView.setText(name.toUpperCase());
            }

            //设置code
            setStockCode(code.toUpperCase().concat(".").concat(qualifier));
        }
    }

    /**
     * The color is resolved before the null check. isMinute true shows the price strip and hides
     * the market code; false leaves both visibilities as they are, and bindStockByTime's other
     * branch reverses them. The price text comes from lastPriceText, not from a parameter.
     */
    public final void updateTradeInfo(int colorId, String percentValue, boolean isMinute) {
        int titleColor = ContextCompat.getColor(getContext(), colorId);
        if (priceTitleLayout == null) {
            return;
        }
        if (isMinute) {
            priceTitleLayout.setVisibility(VISIBLE);
            marketCodeView.setVisibility(GONE);
        }
        switchPriceView.setText(lastPriceText);
        switchPriceView.setTextColor(titleColor);
        switchPercentView.setText(percentValue);
        switchPercentView.setTextColor(titleColor);
    }

    /**
     * Starts from the mainland badge. A Quotation always gets it. A Stock gets it for the Shanghai
     * or Shenzhen exchange, otherwise the HK or US badge by market string, and the mainland badge
     * for anything else. An HKIndex or USIndex gets its own badge, and any other non-null object
     * keeps the default. The badge is made visible whenever the object is non-null.
     */
    public void setAscription(Object object) {
        if (ascriptionView == null || object == null) {
            return;
        }
        int drawableId = R.drawable.stock_detail_badge_cn;
        if (object instanceof Quotation) {
            drawableId = R.drawable.stock_detail_badge_cn;
        } else if (object instanceof Stock) {
            Stock stock = (Stock) object;
            String market = "";
            if (!TextUtils.isEmpty(stock.market)) {
                market = stock.market;
            }
            if (stock.isShExchange() || stock.isSzExchange()) {
                drawableId = R.drawable.stock_detail_badge_cn;
            } else {
                if (StockUtils.isHkMarket(market)) {
                    drawableId = R.drawable.stock_detail_badge_hk;
                } else if (StockUtils.isUsMarket(market)) {
                    drawableId = R.drawable.stock_detail_badge_us;
                } else {
                    drawableId = R.drawable.stock_detail_badge_cn;
                }
            }
        } else if (object instanceof HKIndex) {
            drawableId = R.drawable.stock_detail_badge_hk;
        } else if (object instanceof USIndex) {
            drawableId = R.drawable.stock_detail_badge_us;
        }
        ascriptionView.setVisibility(VISIBLE);
        ascriptionView.setImageResource(drawableId);
    }

    /**
     * Replaces the intraday status text with the trading label and passes any other non-empty
     * status through unchanged.
     */
    public void setMarketStatus(String status) {
        if (Strings.isNullOrEmpty(status)) {
            return;
        }
        if (marketStatusView != null) {
            if ("盘中".equals(status)) {
                marketStatusView.setText("交易中");
            } else {
                marketStatusView.setText(status);
            }
        }
    }

    /**
     * The boxed Boolean is unboxed, so passing null throws a NullPointerException.
     */
    public void setMarketStatusVisible(Boolean isVisible) {
        if (marketStatusView == null) {
            return;
        }
        if (isVisible) {
            marketStatusView.setVisibility(VISIBLE);
        } else {
            marketStatusView.setVisibility(GONE);
        }
    }

    public void setMarketStatusColor(int colorId) {
        if (marketStatusView == null) {
            return;
        }
        marketStatusView.setTextColor(ContextCompat.getColor(getContext(), colorId));
    }

    public void setQuoteTitleBarListener(QuoteTitleBarListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the quotation even when quotationInfo is null. A price of zero or less becomes an
     * empty string, so setPrice keeps the old price on screen and lastPriceText becomes empty. A
     * price such as 12.5 is shown by String.valueOf as "12.5", with no fixed decimals. The color
     * comes from comparing now with close.
     */
    public void bindQuotation(final Quotation quotation, final QuotationInfo quotationInfo) {
        if (!updatesEnabled) {
            return;
        }
        if(quotation == null){
            return;
        }
        this.quotation = quotation;
        this.quotationInfo = quotationInfo;

        // 设置代码
        final String marketCode = StockFormatter.INSTANCE.getMarketCode(quotation.market, quotation.exchange);
        // The code label is the quotation code plus a dot and the market code derived from market
        // and exchange.
        setNameAndCode(quotation.name, quotation.code + "." + marketCode);

        setStockName(quotation.name);
        setData(quotation.date);
        setTime(quotation.time);
        final String price = quotation.now <= 0 ? "" : String.valueOf(quotation.now);
        lastPriceText = price;
        setPrice(price, StockColorHelper.INSTANCE.getColorByDiff(quotation.now, quotation.close));
        setMarketStatus(AppUtils2.getMarketStatusText(quotation,quotationInfo));

    }

	/**
	 * 查找VA数字人按钮
	 */
	public void findVaIcon() {
        // The VA icon exists only in layouts that contain it, and its click is bound right after
        // the lookup.
        vaIcon = this.findViewById(R.id.iv_va);
        bindVaClick();
    }

	/**
	 * 配置VA图标点击事件
	 */
	public void bindVaClick() {
        if(vaIcon!=null){
            // Debounced so repeated taps within the helper's window open the detail page only
            // once.
            ViewExtKt.setDebouncedClick(vaIcon,(View it)-> openGeguDetail(it));
        }
    }

    /**
     * Does nothing unless the stock has both dynamic quotation data and statistics. When the space
     * is taller than 60dp (converted to pixels), it shows compact trade info: the time slot shows
     * the change percent, the status slot shows lastPriceText, and both get the price color.
     * Otherwise it restores the default colors and rebinds the time bar. A stored HK index takes
     * priority, then a stored US index, then the passed stock.
     */
    public void bindStockByTime(Stock stock, int marketSpaceHeight) {
        final DynaQuotation dynaQuotation = stock.dynaQuotation;
        final Stock.Statistics statistic = stock.statistics;
        if (dynaQuotation != null && statistic != null) {
            if (marketSpaceHeight > DpUtil.dpToPx(60.0F)) {
                int color = StockColorHelper.INSTANCE.getLastPriceColor(stock);
                String text = NumberFormatUtils.getUpDropPercent(stock);
                setTime(text);
                setTimeColor(color);
                setMarketStatus(lastPriceText);
                setMarketStatusColor(color);
                updateTradeInfo(color, text, true);
                if (ascriptionView != null) {
                    ascriptionView.setVisibility(GONE);
                }
            } else {
                if (priceTitleLayout != null) {
                    priceTitleLayout.setVisibility(GONE);
                }
                if (marketCodeView != null) {
                    marketCodeView.setVisibility(VISIBLE);
                }
                // 标题栏默认的颜色
                setTimeColor(com.hyphenate.im.R.color.common_text_light_black);
                setMarketStatusColor(com.hyphenate.im.R.color.common_text_light_black);

                //如果是港股指数，走bindHkIndex()方法更新时间栏
                if (hkIndex != null) {
                    bindHkIndex(hkIndex, stock);
                } else if (usIndex != null) {
                    setData(usIndex);
                } else {
                    if (ascriptionView != null) {
                        ascriptionView.setVisibility(VISIBLE);
                    }
                    setData(stock);
                }
            }
        }
    }

    /**
     * Shows the icon when isVisible is true and hides it otherwise, through the shared view
     * extension; it does nothing if the layout has no VA icon.
     */
    public void setVaVisible(boolean isVisible) {
        if(vaIcon != null){
            ViewExtKt.setVisibleWhen(vaIcon,isVisible);
        }
    }

    /**
     * 更新港股大盘标题
     *
     * @param index 港股指数对象
     * @param stock 港股大盘对应的股票，可能为空
     */
    public void bindHkIndex(HKIndex index, Stock stock) {
        // Stores the index for rebinding after rotation and writes name, code, time, status, price
        // and the detail fields. The market status comes from the stock when one is given and is
        // cleared otherwise.
        if (!updatesEnabled) {
            return;
        }
        if (index == null) {
            return;
        }

        // 保存HKIndex对象数据，便于屏幕旋转后重新绑定
        hkIndex = index;

        // 名称代码
        setStockName(index.name);
        setIndexNameAndCode(index.name,index.code.toUpperCase(),"HK");

        // 时间
        if (index.date != null) {
            setTime(index.date.toString("MM-dd HH:mm:ss"));
        }

        // 市场状态
        if (marketStatusView != null && stock != null) {
            marketStatusView.setText(NumberFormatUtils.getMarketStatus(stock));
        } else if (marketStatusView != null) {
            marketStatusView.setText("");
        }

        // Always two decimals with no grouping; 18234.5 becomes "18234.50" and 0.5 becomes "0.50".
        lastPriceText = new DecimalFormat("######0.00").format(index.price);
        int priceColor = IndexUtils.getHkChangeColor(index);
        // 现价
        setPrice(lastPriceText, priceColor);

        // 涨跌
        if (changeView != null) {
            // Change is shown with 3 decimals and change percent with 2, both from price against
            // the previous close.
            changeView.setText(QuotationFormatUtils.formatChange((float) index.price, (float) index.preClose, 3));
        }

        // 涨跌幅
        if (changePercentView != null) {
            changePercentView.setText(NumberFormatUtil.formatChangePercent((float) index.price, (float) index.preClose, 2));
        }

        // 开盘
        if (openView != null) {
            openView.setText(NumberFormatUtil.formatValue(index.open, false, 3));
            openView.setTextColor(resolveColor(StockColorHelper.INSTANCE.getHkIndexColor(index)));
        }

        // 昨收
        if (closeView != null) {
            closeView.setText(NumberFormatUtil.formatValue(index.preClose, false, 3));
        }

        // 总量
        if (volumeView != null) {
            volumeView.setText(StockFormatter.INSTANCE.getHkVolumeText(index));
        }

        // 总额
        if (amountView != null) {
            amountView.setText(StockFormatter.INSTANCE.getAmplitude2(index));
        }

        // 总量标签文本
        if (volumeLabelView != null) {
            // Relabels the volume slot, and below that the per-hand slot becomes the amplitude
            // label. This matches the amplitude text written to amountView above.
            volumeLabelView.setText("总量");
        }

        // 振幅
        if (perHandView != null) {
            perHandView.setText("振幅");
        }

        //隐藏右侧
        if (highLowLayout != null) {
            // Index data fills no high or low values here, so that area and its divider are
            // hidden.
            highLowLayout.setVisibility(GONE);
        }

        if (highLowDivider != null) {
            highLowDivider.setVisibility(GONE);
        }
    }

    /**
     * 更新美股大盘标题
     *
     * @param index USIndex对象
     */
    public void setData(USIndex index) {
        // Updates only name, code, time, status and price. The change, open and volume fields keep
        // whatever an earlier binding wrote. The status text is always cleared.
        if (!updatesEnabled) {
            return;
        }
        if (index == null) {
            return;
        }

        // 保存USIndex对象数据，便于屏幕旋转后重新绑定
        usIndex = index;

        // 名称代码
        setStockName(index.name);
        setIndexNameAndCode(index.name,index.code.toUpperCase(),"US");

        // 时间
        if (index.date != null) {
            // Appends the US Eastern time label to the formatted date.
            setTime(formatDate(index, "MM-dd HH:mm:ss") + " 美东时间");
        }

        // 市场状态
        if (marketStatusView != null) {
            marketStatusView.setText("");
        }
        lastPriceText = new DecimalFormat("######0.00").format(index.price);
        int priceColor = IndexUtils.getUsChangeColor(index);
        // 现价
        setPrice(lastPriceText, priceColor);
    }

    /**
     * Returns "--" when the index or its date is null. Otherwise it formats the date with the
     * given pattern.
     */
    public static String formatDate(USIndex index, String patten) {
        if (index != null && index.date != null) {
            return index.date.toString(patten);
        }
        return "--";
    }

    /**
     * Uses the display name for the name/code row and the raw name for the title. The code is the
     * bare symbol when no market code can be derived, and symbol plus a dot plus market code
     * otherwise.
     */
    public void setData(Stock stock) {
        if (!updatesEnabled) {
            return;
        }

        if(stock == null){
            return;
        }
        this.stock = stock;
        final String marketCode = StockFormatter.INSTANCE.getMarketCode(stock.market, stock.exchange);
        if (TextUtils.isEmpty(marketCode)) {
            setNameAndCode(StockUtils.getDisplayName(stock), stock.symbol);
        } else {
            final String codeAndQualifier = stock.symbol + "." + marketCode;
            setNameAndCode(StockUtils.getDisplayName(stock), codeAndQualifier);
        }
        setStockName(stock.name);
        if (stock.isUsExchange()) {
            setTime(NumberFormatUtils.formatTime(stock, "MM-dd HH:mm:ss") + " 美东");
        } else {
            setTime(NumberFormatUtils.formatTime(stock, "MM-dd HH:mm:ss"));
        }
        // Any exception while formatting the price falls back to "--". For the other-market case,
        // a missing dynamic quotation counts as 0.0 and is formatted with 2 decimals.
        try {
            // 现价
            if (StockFormatter.isOtherMarket(stock.market)) {
                double lastPrice = stock.dynaQuotation == null ? 0.0 : stock.dynaQuotation.lastPrice;
                lastPriceText = NumberFormatUtils.formatPrice(lastPrice, false, 2);
            } else {
                lastPriceText = NumberFormatUtils.getLastPrice(stock);
            }
        } catch (Exception ignored) {
            lastPriceText = "--";
        }

        final int priceColorId = StockColorHelper.INSTANCE.getLastPriceColor(stock);
        setPrice(lastPriceText, priceColorId);
        setMarketStatus(NumberFormatUtils.getMarketStatus(stock));

        // Only one pair of tags is updated: CFD and mortgage when AbnormalPlatePresenter is
        // enabled for the current trade account, otherwise loan rate and short. Views of the pair
        // not chosen keep their previous state.
        if (AbnormalPlatePresenter.isEnabled(TradeHelper.getInstance().buildTradeAccount())) {
            updateCfdView(stock);
            updateMortgageView(stock);
        } else {
            updateLoanRateView(stock);
            updateShortView(stock);
        }
        // 开盘
        if (openView != null) {
            openView.setText(StockFormatter.INSTANCE.getOpenPriceText(stock));
            openView.setTextColor(resolveColor(StockColorHelper.INSTANCE.getOpenPriceColor(stock)));
        }

        // 昨收
        if (closeView != null) {
            closeView.setText(StockFormatter.INSTANCE.getPreCloseText(stock));
        }
        // 最高
        if (highView != null) {
            highView.setText(StockFormatter.INSTANCE.getHighPriceText(stock));
            highView.setTextColor(resolveColor(StockColorHelper.INSTANCE.getHighPriceColor(stock)));
        }

        // 最低
        if (lowView != null) {
            lowView.setText(StockFormatter.INSTANCE.getLowPriceText(stock));
            lowView.setTextColor(resolveColor(StockColorHelper.INSTANCE.getLowPriceColor(stock)));
        }
        // 总额
        if (amountView != null) {
            amountView.setText(StockFormatter.INSTANCE.getAmountText(stock));
        }
        // 总量/量比/总手
        if (volumeLabelView != null) {
            // For other-market stocks, a main-board stock shows total hands, while any other shows
            // the volume ratio colored by its value. All other stocks show total volume. The ratio
            // color is set only on that branch, so a later binding does not reset it.
            if (StockFormatter.isOtherMarket(stock.market)) {
                if (MarketIndex.isMainBoardStock(stock)) {
                    volumeLabelView.setText("总手");
                    setVolume(StockFormatter.getVolumeText(stock));
                } else {
                    volumeLabelView.setText("量比");
                    setVolume(StockFormatter.getRatioText(stock, false));
                    if (volumeView != null && stock.dynaQuotation != null) {
                        volumeView.setTextColor(StockFormatter.getRatioColor(getContext(), stock.dynaQuotation.ratio));
                    }
                }
            } else {
                volumeLabelView.setText("总量");
                setVolume(StockFormatter.getVolumeText(stock));
            }
        }

        if (changeView != null) {
            changeView.setText(StockFormatter.INSTANCE.getUpDropStr2(stock));
        }

        if (changePercentView != null) {
            changePercentView.setText(StockFormatter.getUpDropPercent2(stock));
        }

        // isMinute false leaves the price strip and market code visibility as they are. The
        // percent text is passed in, and the price comes from the lastPriceText set above.
        updateTradeInfo(priceColorId, NumberFormatUtils.getUpDropPercent(stock), false);
    }

    /**
     * Does nothing without a listener. The arrow's selected state mirrors the expanded flag, and
     * the listener is told even when the arrow view is absent.
     */
    public final void setExpanded(boolean isExpanded) {
        if (listener != null) {
            if (expandView != null) {
                expandView.setSelected(isExpanded);
            }
            listener.onExpandChanged(isExpanded);
        }
    }

    private void setVolume(String volumeText) {
        if (volumeView != null) {
            volumeView.setText(volumeText);
        }
    }

    /**
     * The expand click is wired only when both the title area and the arrow exist, because
     * onExpandClick reads the arrow's selected state.
     */
    public final void bindClickListeners() {
        if (searchView != null) {
            searchView.setOnClickListener(this::onSearchClick);
        }
        if (refreshView != null) {
            refreshView.setOnClickListener(this::onRefreshClick);
        }
        if (quoteTitleLayout != null && expandView != null) {
            quoteTitleLayout.setOnClickListener(this::onExpandClick);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        //移除并重新获取所有的子view
        removeAllViews();
        updatesEnabled = true;
        initView(getContext());
        initViews();

        //Quotation or QuotationInfo
        bindQuotation(quotation, quotationInfo);

        //Stock
        setData(stock);

        //HkIndex
        bindHkIndex(hkIndex, stock);

        //UsIndex
        setData(usIndex);

    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        if (listener != null) {
            listener.onBackClicked();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCfdClick(View v) {
        if (listener != null) {
            listener.onCfdClicked();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onShortClick(View v) {
        if (listener != null) {
            listener.onShortClicked();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onMortgageClick(View v) {
        if (listener != null) {
            listener.onMortgageClicked();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onLoanRateClick(View v) {
        if (listener != null) {
            listener.onLoanRateClicked();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onExpandClick(View view) {
        setExpanded(!expandView.isSelected());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onRefreshClick(View view) {
        EventBus.getDefault().post(new RefreshEvent());
        refreshView.setVisibility(View.INVISIBLE);
        refreshProgress.setVisibility(VISIBLE);
        // 一秒后恢复刷新按钮
        Observable.timer(1L, TimeUnit.SECONDS).observeOn(RxSchedulers.mainThread()).subscribe(new ApiSubscriber<Long>() {
            @Override
            public void onNext(Long aLong) {
                refreshView.setVisibility(View.VISIBLE);
                refreshProgress.setVisibility(INVISIBLE);
            }
        });
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("click_refresh_stockdetail_page")
                .withParam("refresh_way","click_button")
                .track();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onSearchClick(View view) {
        if (listener != null) {
            listener.onSearchClicked();
            new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                    .withElementContent("click_search_stockdetail_page")
                    .withParam("stock_name",stock!=null?stock.name:"")
                    .track();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Implemented by the host screen. Each tag click maps to one callback, and onExpandChanged
     * reports every change from setExpanded, including the initial collapse after a configuration
     * change.
     */
    public interface QuoteTitleBarListener {
        void onBackClicked();

        void onSearchClicked();

        void onCfdClicked();

        void onShortClicked();

        void onMortgageClicked();

        void onLoanRateClicked();

        void onExpandChanged(boolean isExpanded);
    }
}
