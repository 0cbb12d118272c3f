/*
 * Supplies a fresh NewsRepository on every invoke, for use as a lazy initializer.
 */
package app.util2

import app.headline.list.NewsRepository

/**
 * 创建数据仓库实例
 */
class PlayerFactory : Function0<NewsRepository> {
    override fun invoke(): NewsRepository {
        return NewsRepository()
    }
}
