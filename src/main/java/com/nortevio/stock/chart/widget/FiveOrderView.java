/*
 * Shows a five-level order book: five sell rows and five buy rows, each with name, price and
 * volume TextViews from widget_stock_five_order. The constructor inflates that layout, collects
 * the views into lists ordered level 1 first, then applies theme colors and text sizes from
 * ChartTheme.current. setData posts a UI-thread update that writes each level's price, its color
 * relative to categoryInfo.preClose, and its volume, matching data entries to views by list index.
 * Levels not covered by new data keep their earlier text.
 */
package com.nortevio.stock.chart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevio.stock.chart.R;
import com.nortevio.stock.chart.model.CategoryInfo;
import com.lorneza.data.Mmp;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import chart.util2.DecimalUtils;
import chart.util2.QuoteFormatter;
import theme.ChartTheme;

public class FiveOrderView extends LinearLayout {
    public TextView sellName5;
    public TextView sellName4;
    public TextView sellName3;
    public TextView sellName2;
    public TextView sellName1;
    public TextView sellValue5;
    public TextView sellValue4;
    public TextView sellValue3;
    public TextView sellValue2;
    public TextView sellValue1;
    public TextView sellNumber5;
    public TextView sellNumber4;
    public TextView sellNumber3;
    public TextView sellNumber2;
    public TextView sellNumber1;
    public TextView buyName5;
    public TextView buyName4;
    public TextView buyName3;
    public TextView buyName2;
    public TextView buyName1;
    public TextView buyValue5;
    public TextView buyValue4;
    public TextView buyValue3;
    public TextView buyValue2;
    public TextView buyValue1;
    public TextView buyNumber5;
    public TextView buyNumber4;
    public TextView buyNumber3;
    public TextView buyNumber2;
    public TextView buyNumber1;
    public View dividerLine;
    /**
     * Supplies preClose for price coloring. It is read inside setData's posted runnable, so it
     * must be assigned before that runnable runs.
     */
    public CategoryInfo categoryInfo;
    /**
     * Each of these six lists is replaced in initViews by a five-element list ordered level 1 to
     * 5, so index i addresses level i+1.
     */
    public List<TextView> sellNameViews = new ArrayList<>();
    public List<TextView> sellValueViews = new ArrayList<>();
    public List<TextView> sellNumberViews = new ArrayList<>();
    public List<TextView> buyNameViews = new ArrayList<>();
    public List<TextView> buyValueViews = new ArrayList<>();
    public List<TextView> buyNumberViews = new ArrayList<>();

    public FiveOrderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * A zero volume shows "--". Otherwise the volume is divided by 100 with integer division
     * before formatting. Example: 12,345 becomes 123, and the remainder 45 is dropped.
     */
    public final String formatVolume(long vol) {
        return vol == 0 ? "--" : QuoteFormatter.formatVolumeHand(vol / 100, 1, false);
    }

    public final String formatPrice(float value) {
        // A zero price marks an empty level and shows "--". Any other price is formatted with
        // scale 2.
        return value == 0 ? "--" : DecimalUtils.formatScale(value, 2);
    }

    /**
     * An empty level (price 0) uses the plain text color. Any other price takes its color from
     * comparing it against the previous close.
     */
    public final int priceColor(float value, float preClose) {
        if (value == 0) {
            return ChartTheme.current.textTheme.textColor;
        }
        return QuoteFormatter.compareChangeState(value, preClose);
    }

    public FiveOrderView(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
        // The order matters: initViews needs the inflated ids, and the two apply methods iterate
        // the lists that initViews fills.
        LayoutInflater.from(context).inflate(R.layout.widget_stock_five_order, this, true);
        initViews();
        applyColors();
        applyTextSizes();
    }


    /**
     * 初始化 view 对象
     */
    public final void initViews() {

        // sell name
         sellName5 = (TextView)findViewById(R.id.tv_sell5_name);
         sellName4 = findViewById(R.id.tv_sell4_name);
         sellName3 = findViewById(R.id.tv_sell3_name);
         sellName2 = findViewById(R.id.tv_sell2_name);
        sellName1 = findViewById(R.id.tv_sell1_name);

        // The fields are assigned from level 5 down, but each list is built from level 1 up,
        // matching data index 0 to level 1.
        this.sellNameViews = Lists.newArrayList(sellName1, sellName2, sellName3, sellName4, sellName5);

        //sell value
         sellValue5 = findViewById(R.id.tv_sell5_value);
         sellValue4 = findViewById(R.id.tv_sell4_value);
         sellValue3 = findViewById(R.id.tv_sell3_value);
         sellValue2 = findViewById(R.id.tv_sell2_value);
        sellValue1 = findViewById(R.id.tv_sell1_value);

        this.sellValueViews = Lists.newArrayList(sellValue1, sellValue2, sellValue3, sellValue4, sellValue5);

        //sell number
         sellNumber5 = findViewById(R.id.tv_sell5_number);
         sellNumber4 = findViewById(R.id.tv_sell4_number);
         sellNumber3 = findViewById(R.id.tv_sell3_number);
         sellNumber2 = findViewById(R.id.tv_sell2_number);
        sellNumber1 = findViewById(R.id.tv_sell1_number);

        this.sellNumberViews = Lists.newArrayList(sellNumber1, sellNumber2, sellNumber3, sellNumber4, sellNumber5);

        // BUY name
         buyName5 = findViewById(R.id.tv_buy5_name);
         buyName4 = findViewById(R.id.tv_buy4_name);
         buyName3 = findViewById(R.id.tv_buy3_name);
         buyName2 = findViewById(R.id.tv_buy2_name);
        buyName1 = findViewById(R.id.tv_buy1_name);

        this.buyNameViews = Lists.newArrayList(buyName1, buyName2, buyName3, buyName4, buyName5);

        //buy value
         buyValue5 = findViewById(R.id.tv_buy5_value);
         buyValue4 = findViewById(R.id.tv_buy4_value);
         buyValue3 = findViewById(R.id.tv_buy3_value);
         buyValue2 = findViewById(R.id.tv_buy2_value);
        buyValue1 = findViewById(R.id.tv_buy1_value);

        this.buyValueViews = Lists.newArrayList(buyValue1, buyValue2, buyValue3, buyValue4, buyValue5);

        //buy number
         buyNumber5 = findViewById(R.id.tv_buy5_number);
         buyNumber4 = findViewById(R.id.tv_buy4_number);
         buyNumber3 = findViewById(R.id.tv_buy3_number);
         buyNumber2 = findViewById(R.id.tv_buy2_number);
        buyNumber1 = findViewById(R.id.tv_buy1_number);

        this.buyNumberViews = Lists.newArrayList(buyNumber1, buyNumber2, buyNumber3, buyNumber4, buyNumber5);

        // line
        dividerLine = findViewById(R.id.line);
    }

    /**
     * Name and volume views get the theme text color here. Price views are left alone because
     * setData colors them per price.
     */
    public void applyColors(){
        setBackgroundColor(ChartTheme.current.textTheme.background);
        // The divider takes its color from the base theme; the other views use the text theme.
        dividerLine.setBackgroundColor(ChartTheme.current.baseTheme.divider);
        for(TextView sellName : buyNameViews){
            sellName.setTextColor(ChartTheme.current.textTheme.textColor);
        }
        for(TextView sellName : buyNumberViews){
            sellName.setTextColor(ChartTheme.current.textTheme.textColor);
        }

        for(TextView sellName : sellNameViews){
            sellName.setTextColor(ChartTheme.current.textTheme.textColor);
        }
        for(TextView sellName : sellNumberViews){
            sellName.setTextColor(ChartTheme.current.textTheme.textColor);
        }
    }

    /**
     * Applies the single theme text size to all six view groups, price views included.
     */
    public final void applyTextSizes(){
        for(TextView sellName : buyNameViews){
            sellName.setTextSize(ChartTheme.current.textTheme.textSize);
        }
        for(TextView sellName : buyNumberViews){
            sellName.setTextSize(ChartTheme.current.textTheme.textSize);
        }

        for(TextView sellName : sellNameViews){
            sellName.setTextSize(ChartTheme.current.textTheme.textSize);
        }
        for(TextView sellName : sellNumberViews){
            sellName.setTextSize(ChartTheme.current.textTheme.textSize);
        }

        for(TextView sellName : buyValueViews){
            sellName.setTextSize(ChartTheme.current.textTheme.textSize);
        }
        for(TextView sellName : sellValueViews){
            sellName.setTextSize(ChartTheme.current.textTheme.textSize);
        }
    }


    /**
     * 设置 五档体显示
     */
    public void setData(final Mmp mmpData) {
        // A null snapshot is ignored, and the views keep what they last showed.
        if (mmpData == null){
            return;
        }
        // Posting defers the update to the UI thread. The buy and sell lists are read when the
        // runnable runs, not when setData is called.
        post(new Runnable() {
            @Override
            public void run() {
                List<Mmp.Data> buyDatas = mmpData.buyDatas;
                List<Mmp.Data> sellDatas = mmpData.sellDatas;
                // Each side must hold at most five entries, because entry i writes to element i of
                // a five-element view list. A side with fewer entries leaves its deeper levels
                // unchanged.
                if (buyDatas != null && buyDatas.size() > 0){
                    for (int i = 0; i < buyDatas.size(); i++){
                        Mmp.Data data = buyDatas.get(i);
                        // The price is cast to float so it fits formatPrice and priceColor.
                        buyValueViews.get(i).setText(formatPrice((float) data.price));
                        buyValueViews.get(i).setTextColor(priceColor((float) data.price, categoryInfo.preClose));
                        buyNumberViews.get(i).setText(formatVolume(data.volume));
                    }
                }
                if (sellDatas != null && sellDatas.size() > 0){
                    for (int i = 0; i < sellDatas.size(); i++){
                        Mmp.Data data = sellDatas.get(i);
                        // The sell side uses the same steps as the buy side, with the same
                        // preClose for coloring.
                        sellValueViews.get(i).setText(formatPrice((float) data.price));
                        sellValueViews.get(i).setTextColor(priceColor((float) data.price, categoryInfo.preClose));
                        sellNumberViews.get(i).setText(formatVolume(data.volume));
                    }
                }
            }
        });

    }

}
