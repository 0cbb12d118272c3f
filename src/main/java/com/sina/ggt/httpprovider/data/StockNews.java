/*
 * Holds one news item about a stock: its title, newsId, newsType, source and three times
 * (publishTime, showTime and sortTimestamp), plus an AttributeBean with the linked stock's code,
 * exchange, market, name, imageUrl and url. The class has no logic, so every value is whatever
 * filled the object. Object fields left unset stay null and numeric ones read 0. Title, attribute,
 * source and the three time fields have setters, while newsId, newsType and size can only be read
 * here.
 */
package com.sina.ggt.httpprovider.data;

public class StockNews {
    public AttributeBean attribute;
    public String title;
    public String newsId;
    public int newsType;
    public long publishTime;
    public long showTime;
    /**
     * The only private field of the outer class, and it has no setter, so getSize returns 0 unless
     * something that can reach private fields fills it.
     */
    private int size;
    public long sortTimestamp;
    public String source;

    public AttributeBean getAttribute() {
        return attribute;
    }

    public void setAttribute(AttributeBean attribute) {
        this.attribute = attribute;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNewsId() {
        return newsId;
    }

    public int getNewsType() {
        return newsType;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public long getShowTime() {
        return showTime;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    public int getSize() {
        return size;
    }

    public long getSortTimestamp() {
        return sortTimestamp;
    }

    public void setSortTimestamp(long sortTimestamp) {
        this.sortTimestamp = sortTimestamp;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public static class AttributeBean {
        public String imageUrl;
        public String stockCode;
        public String stockExchange;
        public String stockMarket;
        public String stockName;
        public String url;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getStockCode() {
            return stockCode;
        }

        public String getStockExchange() {
            return stockExchange;
        }

        public String getStockMarket() {
            return stockMarket;
        }

        public String getStockName() {
            return stockName;
        }

        public String getUrl() {
            return url;
        }
    }
}
