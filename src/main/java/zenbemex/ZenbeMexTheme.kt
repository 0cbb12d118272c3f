package zenbemex

import com.soltetec.vitrualanchor.R
import chart.theme.ChartTheme

/**
 * 虚拟主播功能主题配置接口。
 * 子工程可以根据需要实现自定义主题。
 */
interface ZenbeMexTheme {
    /**
     * 获取主主播图标资源ID。
     * 默认实现返回R.drawable.va_ic_niu，子工程可根据需要重写。
     */
    val iconRes: Int
        get() = R.drawable.va_ic_niu

    /**
     * 获取牛图标资源ID。
     * 默认实现返回R.drawable.va_ic_niu，子工程可根据需要重写。
     */
    val niuIcon: Int
        get() = R.drawable.va_ic_niu

    /**
     * 获取标题列表。
     * 默认返回空列表。
     */
    val titles: MutableList<String>
        get() = ArrayList<String>()

    /**
     * 获取主题配置。
     * 默认使用ThemeConfig.themeConfig，子工程可根据需要重写。
     */
    val themeConfig: ChartTheme
        get() = ChartTheme.defaultTheme

    /**
     * 获取额外的主播图标资源ID列表。
     * 默认返回空列表。
     */
    val extraIconIds: MutableList<Int>
        get() = ArrayList<Int>()

    /**
     * 推荐面板展示的功能模块下标，每次返回新的可变列表（调用方会增删）。
     * 默认返回空列表。
     */
    fun getModuleIndexes(): MutableList<Int> = ArrayList()

    /**
     * 推荐面板的文案；为空时改用功能模块下标。
     * 默认返回空列表。
     */
    fun getRecommendTexts(): List<String> = emptyList()

    /**
     * 行情详情页虚拟主播 banner 图片资源ID。
     * 默认返回R.drawable.va_banner，子工程可根据需要重写。
     */
    fun bannerImageRes(): Int = R.drawable.va_banner

    /**
     * 获取空状态布局资源ID。
     * 默认返回R.layout.va_layout_empty，子工程可根据需要重写。
     */
    val emptyLayout: Int
        get() = R.layout.va_layout_empty

    /**
     * 获取错误状态布局资源ID。
     * 默认返回R.layout.va_layout_error，子工程可根据需要重写。
     */
    val errorLayout: Int
        get() = R.layout.va_layout_error

    /**
     * 获取预加载资源ID列表。
     * 默认返回空列表。
     */
    val preloadIds: List<Int>
        get() = emptyList()
}
