/*
 * Abstract news source whose subclasses return an Observable that emits a list of StockNews for a
 * symbol and a timestamp.
 */
package app.news;

import app.rx.convert.ObservableConverter;

import com.sina.ggt.httpprovider.data.StockNews;

import java.util.List;

import rx.Observable;

public abstract class NewsSource extends ObservableConverter {
    public abstract Observable<List<StockNews>> loadNews(String symbol, long lastTimestamp);
}
