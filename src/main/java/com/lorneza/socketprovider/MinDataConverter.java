package com.lorneza.socketprovider;

import com.lorneza.app.stock.protobuf.quote.MinOuterClass;
import com.lorneza.app.stock.protobuf.quote.Service;
import com.lorneza.data.FdzqQuotation;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the minute lines of a MIN response into quotations, one per minute in response order.
 */
public class MinDataConverter {

    /**
     * A minute carries one price, so open, high, low and close all take it. time stays in seconds,
     * volumn is the minute's volume and totalVolumn the running total from the first minute.
     */
    public static List<FdzqQuotation> toQuotations(Service.ResponseMin response) {
        List<FdzqQuotation> quotations = new ArrayList<>();
        if (response == null) {
            return quotations;
        }
        double totalVolume = 0;
        for (MinOuterClass.Min min : response.getMinDataList()) {
            FdzqQuotation quotation = new FdzqQuotation();
            quotation.time = min.getTime();
            quotation.open = min.getPrice();
            quotation.high = min.getPrice();
            quotation.low = min.getPrice();
            quotation.close = min.getPrice();
            quotation.avg = min.getAveragePrice();
            quotation.volumn = min.getVolume();
            totalVolume += min.getVolume();
            quotation.totalVolumn = totalVolume;
            quotations.add(quotation);
        }
        return quotations;
    }

    public static List<FdzqQuotation> toQuotes(Service.ResponseMin response) {
        return toQuotations(response);
    }
}
