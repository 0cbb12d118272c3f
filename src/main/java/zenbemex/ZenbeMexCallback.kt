package zenbemex

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lorneza.data.Stock
import okhttp3.Response
import okhttp3.Interceptor

/**
 * 虚拟主播交互回调接口。
 */
interface ZenbeMexCallback {
    /**
     * 展示弹窗。
     * 
     * @param activity Activity上下文
     * @param view 触发弹窗的视图
     * @param previewResId 引导图id
     * @param stock 股票信息
     */
    fun showPopup(activity: FragmentActivity, view: View, previewResId: Int, stock: Stock?)

    /**
     * 判断是否已加入自选。
     * 
     * @param stock 股票信息
     * @return true表示已加入自选
     */
    fun isOptional(stock: Stock?): Boolean

    /**
     * 刷新股票数据。
     */
    fun refreshStocks()

    /**
     * 获取Token。
     * 
     * @return Token字符串
     */
    val token: String?

    /**
     * 设置股票变更监听。
     * 
     * @param response 网络响应
     */
    fun setOnStockChangeListener(response: Response?)

    /**
     * 获取已选股票列表。
     * 
     * @return 已选股票列表
     */
    val selectedStocks: List<Stock>?

    /**
     * 点击结束推荐。
     * 
     * @param context 上下文
     * @param stock 股票信息
     * @param position 位置
     * @param icon 图标id（可选）
     */
    fun onClickEndRecommend(
        context: Context?, stock: Stock?, position: Int,
        icon: Int? = null
    )

    /**
     * 获取推荐列表。
     */
    val recommendList: List<Interceptor>?

    /**
     * 追踪事件。
     * 
     * @param eventKey 事件键
     * @param eventData 事件数据
     */
    fun trackEvent(eventKey: String, eventData: Map<String, Any>)
}
