/*
 * Keeps one category's descriptive fields next to the bars cached for it. fromCategory and
 * updateFromCategory copy a CategoryInfo into the row. toInfo rebuilds a CategoryInfo, including
 * this row's id and line type. The three getters load the bars that point to this row through
 * their _info column, matching on this row's id.
 */
package com.nortevio.stock.vachart.db.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.nortevio.stock.chart.model.CategoryInfo;
import com.nortevio.stock.chart.model.LineType;

import java.util.List;

/**
 * Parent row of the cached K-line bars of one category and line type. marketType picks the bar
 * table: 0 HS, 1 HK, 2 US (the CategoryInfo type constants).
 */
@Table(name = "tab_va_stock_kline_info")
public class VAKLineInfo extends Model {

    /**
     * Together with lineType this identifies the row; updateFromCategory sets neither, so an
     * update keeps the row's key.
     */
    @Column(name = "_category_id")
    public String categoryId;

    @Column(name = "_line_type")
    public String lineType;

    @Column(name = "_market_type")
    public int marketType;

    @Column(name = "_exchange")
    public String exchange;

    @Column(name = "_name")
    public String name;

    @Column(name = "_nickname")
    public String nickname;

    @Column(name = "_pre_close")
    public float preClose;

    @Column(name = "_decimal_digits")
    public int decimalDigits;

    /**
     * A new, unsaved row holding the category's fields; categoryId and lineType are left for the
     * caller.
     */
    public static VAKLineInfo fromCategory(CategoryInfo categoryInfo) {
        VAKLineInfo info = new VAKLineInfo();
        info.updateFromCategory(categoryInfo);
        return info;
    }

    public void updateFromCategory(CategoryInfo categoryInfo) {
        // Copies each category field except id and lineType.
        marketType = categoryInfo.type;
        exchange = categoryInfo.exchange;
        name = categoryInfo.name;
        nickname = categoryInfo.nickname;
        preClose = categoryInfo.preClose;
        decimalDigits = categoryInfo.decimalDigits;
    }

    public CategoryInfo toInfo() {
        CategoryInfo info = new CategoryInfo();
        info.id = categoryId;
        info.type = marketType;
        info.exchange = exchange;
        info.name = name;
        info.nickname = nickname;
        info.preClose = preClose;
        info.decimalDigits = decimalDigits;
        // The stored string is turned back into a LineType.
        info.lineType = LineType.fromValue(lineType);
        return info;
    }

    public List<VAHSKLineData> getHSKLineData(int fqType) {
        // Returns the bars linked to this row with the given fqType, oldest _trade_date first, so
        // each fqType is cached and read separately. A bar stored with no date (0) sorts ahead of
        // all dated bars.
        return new Select().from(VAHSKLineData.class)
                .where("_info=?", getId())
                .and("_fq_type=?", fqType)
                .orderBy("_trade_date asc")
                .execute();
    }

    public List<VAHKKLineData> getHKKLineData(int fqType) {
        // Same filter and ordering as getHSKLineData, on the HK bar table.
        return new Select().from(VAHKKLineData.class)
                .where("_info=?", getId())
                .and("_fq_type=?", fqType)
                .orderBy("_trade_date asc")
                .execute();
    }

    public List<VAUSKLineData> getUSKLineData(int fqType) {
        // Same filter and ordering as getHSKLineData, on the US bar table.
        return new Select().from(VAUSKLineData.class)
                .where("_info=?", getId())
                .and("_fq_type=?", fqType)
                .orderBy("_trade_date asc")
                .execute();
    }
}
