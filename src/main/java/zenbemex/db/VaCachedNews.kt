/*
 * ActiveAndroid model for table va_news: one cached news row per instance, with market, symbol and
 * name null until set and updatedAt 0 until set.
 */
package zenbemex.db

import com.activeandroid.Model
import com.activeandroid.annotation.Column
import com.activeandroid.annotation.Table

/**
 * 虚拟主播模块缓存的news记录（ActiveAndroid 表 va_news）。
 */
@Table(name = "va_news")
class VaCachedNews : Model() {
    @Column(name = "market")
    @JvmField
    var market: String? = null

    @Column(name = "symbol")
    @JvmField
    var symbol: String? = null

    @Column(name = "name")
    @JvmField
    var name: String? = null

    @Column(name = "updated_at")
    @JvmField
    var updatedAt: Long = 0
}
