package com.sina.ggt.httpprovider.data.quote;

public class FloatingConfig {
    private String defaultPageNo;
    private boolean locationView;
    private String market;
    private String name;
    private int pageNum;
    private int pageSize;
    private boolean rankSortConfigKey;
    private boolean isLoadingData;
    private boolean sortEnable;
    private SortKey sortKey;
    private SortType sortType;
    private String symbol;

    public String getDefaultPageNo() {
        return defaultPageNo;
    }

    public boolean getLocationView() {
        return locationView;
    }

    public String getMarket() {
        return market;
    }

    public String getName() {
        return name;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public boolean getRankSortConfigKey() {
        return rankSortConfigKey;
    }

    public void setIsLoadingData(boolean isLoadingData) {
        this.isLoadingData = isLoadingData;
    }

    public boolean getSortEnable() {
        return sortEnable;
    }

    public SortKey getSortKey() {
        return sortKey;
    }

    public SortType getSortType() {
        return sortType;
    }

    public String getSymbol() {
        return symbol;
    }

    public static class SortKey {
        public int sortField;

        public int getSortField() {
            return sortField;
        }
    }

    public static class SortType {
        public String sortType;

        public String getSortType() {
            return sortType;
        }
    }
}
