package app.data

/**
 * 索引名称持有者
 * @property indexName 索引名称
 */
class IndexNameHolder(
    var indexName: String
)
