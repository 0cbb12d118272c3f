/*
 * Holds one series of data points with its market, code and category id, filled by Gson with the
 * point list read from the JSON key "list". When the category id is blank it is derived from code
 * and market and then cached, and the item getter never returns null.
 */
package chart.model;

import android.text.TextUtils;

import com.nortevio.chart.data.Category;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class ChartSeries {
    @SerializedName("list") public List<DataPoint> items;
    public String market;
    public String code;
    public String categoryId;

    public String getCategoryId() {
        if (TextUtils.isEmpty(categoryId)) {
            categoryId = Category.formatCategoryIdFrom(code, market);
        }
        return categoryId;
    }

    public List<DataPoint> getItems() {
        return items == null ? Collections.<DataPoint>emptyList() : items;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * A null list is ignored, so the series keeps its earlier items.
     */
    public void setItems(List<DataPoint> items) {
        if (items == null) {
            return;
        }
        this.items = items;
    }
}
