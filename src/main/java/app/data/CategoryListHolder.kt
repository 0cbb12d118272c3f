package app.data

import com.sina.ggt.httpprovider.data.stockchange.CategoryInfo

/**
 * 分类列表持有者
 * @property types 分类信息列表
 */
class CategoryListHolder(
    var types: ArrayList<CategoryInfo>
)
