/*
 * Parent row for a series of KLineData rows, mapping MetaInfo.source to the name column. fromModel
 * and copyFrom set only name, so categoryId keeps whatever was set directly. getKLineDataList
 * loads the child rows.
 */
package com.nortevio.chart.db.activeandroid.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.List;

import chart.model.MetaInfo;

@Table(name = "tab_kline_info")
public class KLineInfo extends Model {
    @Column(name = "_category_id")
    public String categoryId;
    @Column(name = "_name")
    public String name;

    public static KLineInfo fromModel(MetaInfo metaInfo) {
        if (metaInfo == null) return null;
        KLineInfo kLineInfo = new KLineInfo();
        kLineInfo.name = metaInfo.source;
        return kLineInfo;
    }

    /**
     * Matches children whose _info column holds this row's id and returns them sorted from the
     * earliest trade date.
     */
    public List<KLineData> getKLineDataList() {
        return new Select()
                .from(KLineData.class)
                .where("_info=?", this.getId())
                .orderBy("_trade_date asc")
                .execute();
    }

    public MetaInfo toModel() {
        MetaInfo metaInfo = new MetaInfo();
        metaInfo.source = this.name;
        return metaInfo;
    }

    /**
     * A null argument is replaced by a fresh MetaInfo, so name takes that object's source instead
     * of throwing.
     */
    public void copyFrom(MetaInfo metaInfo) {
        if (metaInfo == null) metaInfo = new MetaInfo();
        this.name = metaInfo.source;
    }
}
