package navigation

import android.content.Context
import app.webview.WebViewActivityUtil
import com.sina.ggt.domain.config.PageType
import config.EnvConfig

/**
 * 模拟大赛排行榜页面的入口
 */
object Navigator {

    /**
     * 打开排行榜 H5 页面
     *
     * @param source 埋点来源, 拼到 url 的 source 参数
     * @param tab    默认选中的榜单
     */
    @JvmStatic
    fun open(context: Context, source: String, tab: String) {
        // nav=0: the native title bar of the web page is used, the page hides its own.
        val url = String.format(EnvConfig.getPageDomain(PageType.GAME_LEADER_BOARD), source, "0", tab)
        context.startActivity(WebViewActivityUtil.buildTitleUrlIntent(context, url, "排行榜"))
    }
}

/** 打开排行榜的第一个榜单 */
fun openPage(context: Context, source: String) {
    Navigator.open(context, source, "0")
}
