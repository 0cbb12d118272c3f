/*
 * Tells the ActiveAndroid content provider which model classes and type serializers make up its
 * database schema.
 */
package com.soltetec.newstar.provider.db;

import com.activeandroid.Configuration;
import com.activeandroid.content.ContentProvider;
import com.nortevio.stock.chart.db.model.HKKLineData;
import com.nortevio.stock.chart.db.model.HSKLineData;
import com.nortevio.stock.chart.db.model.KLineInfo;
import com.nortevio.stock.chart.db.model.USKLineData;
import com.nortevio.stock.chart.db.typeSerializer.UtilDateSerializer;
import com.lorneza.db.model.MDynaQuotation;
import com.lorneza.db.model.MStatic;
import com.lorneza.db.model.MStatistics;
import com.lorneza.db.model.MStock;

import app.zenbemex.QuoteSdkInitializer;

public class DatabaseContentProvider extends ContentProvider {

    @Override
    public Configuration getConfiguration() {
        // The schema is fixed chart and quote models plus four model classes chosen at runtime by
        // QuoteSdkInitializer. Those four getters must return usable model classes before the
        // provider is created, or the configuration has gaps. UtilDateSerializer lets the models
        // store java.util.Date fields.
        return new Configuration
                .Builder(getContext())
                .addModelClasses(
                        KLineInfo.class,
                        HKKLineData.class,
                        HSKLineData.class,
                        USKLineData.class,
                        MStock.class,
                        MStatic.class,
                        MStatistics.class,
                        MDynaQuotation.class)
                .addModelClass(QuoteSdkInitializer.getNewsModelClass())
                .addModelClass(QuoteSdkInitializer.getStockModelClass())
                .addModelClass(QuoteSdkInitializer.getFundModelClass())
                .addModelClass(QuoteSdkInitializer.getNoticeModelClass())
                .addTypeSerializers(UtilDateSerializer.class)
                .create();
    }
}
