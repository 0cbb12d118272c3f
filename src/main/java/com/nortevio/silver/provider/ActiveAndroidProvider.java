/*
 * Gives ActiveAndroid's content provider the database configuration it builds on start, listing
 * the chart K-line models and the quote models it has to map, plus one type serializer for
 * converting field values.
 */
package com.nortevio.silver.provider;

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

/**
 * Content provider for the ActiveAndroid database of the chart and quote models.
 */
public class ActiveAndroidProvider extends ContentProvider {

    @Override
    protected Configuration getConfiguration() {
        // A new Configuration is built on each call from the provider's context; a model class
        // left out of this list is not registered with the database.
        return new Configuration.Builder(getContext())
                .addModelClasses(
                        KLineInfo.class, HKKLineData.class, HSKLineData.class,
                        USKLineData.class,
                        MStock.class, MStatic.class, MStatistics.class, MDynaQuotation.class)
                .addTypeSerializers(UtilDateSerializer.class)
                .create();
    }
}
