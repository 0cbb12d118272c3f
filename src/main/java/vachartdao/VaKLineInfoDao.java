/*
 * Keeps one VAKLineInfo per category id and line type. getByCategory finds it by both columns.
 * upsert refreshes an existing record from the CategoryInfo or, when none exists, creates one with
 * the category id and line type set before save.
 */
package vachartdao;

import com.activeandroid.query.Select;
import com.nortevio.stock.vachart.db.model.VAKLineInfo;
import com.nortevio.stock.chart.model.CategoryInfo;
import com.nortevio.stock.chart.model.LineType;

public class VaKLineInfoDao {

    /**
     * Both conditions must match; the first matching row is returned, or null.
     */
    public VAKLineInfo getByCategory(String categoryId, LineType lineType) {
        return new Select().from(VAKLineInfo.class)
                .where(" _category_id=?", categoryId)
                .and(" _line_type=?", lineType.value)
                .executeSingle();
    }

    /**
     * Returns null without saving when categoryInfo is null. The category id and line type come
     * from the arguments, not from categoryInfo.
     */
    public VAKLineInfo insert(CategoryInfo categoryInfo, String categoryId, LineType lineType) {
        if(categoryInfo != null){
            VAKLineInfo kLineInfo = VAKLineInfo.fromCategory(categoryInfo);
            kLineInfo.categoryId = categoryId;
            kLineInfo.lineType = lineType.value;
            kLineInfo.save();
            return kLineInfo;
        } else {
            return null;
        }
    }

    public VAKLineInfo upsert(CategoryInfo categoryInfo, String categoryId, LineType lineType) {
        VAKLineInfo kLineInfo = updateExisting(categoryInfo, categoryId, lineType);
        if(kLineInfo == null){
            kLineInfo  = insert(categoryInfo, categoryId, lineType);
        }
        return kLineInfo;
    }

    /**
     * Returns null when no record exists, which tells upsert to insert.
     */
    public VAKLineInfo updateExisting(CategoryInfo categoryInfo, String categoryId, LineType lineType) {
        VAKLineInfo kLineInfo = getByCategory(categoryId, lineType);
        if(kLineInfo != null){
            kLineInfo.updateFromCategory(categoryInfo);
            kLineInfo.save();
        }
        return kLineInfo;
    }
}
