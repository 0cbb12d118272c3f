/*
 * Contract through which the presenter renders integral center data: each method receives the
 * outcome of one request, with separate error hooks for the task list and the KingKone area.
 */
package integral

import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.httpprovider.data.integral.KingKoneArea
import com.sina.ggt.httpprovider.data.integral.NoAddr
import com.sina.ggt.httpprovider.data.integral.SignInStatus
import com.sina.ggt.httpprovider.data.integral.SignInTotalCount
import com.sina.ggt.httpprovider.data.integral.TaskListInfo
import com.sina.ggt.httpprovider.data.integral.UserWelfareInfo
import mvp.BaseView

interface IntegralCenterView : BaseView {

    //显示签到状态
    fun showSignInStatus(signInStatus: SignInStatus)
    //显示签到统计
    fun showSignInTotal(signInTotalCount: SignInTotalCount)
    //更新当前任务列表
    fun showTaskList(taskList: List<TaskListInfo>?)
    /**
     * Called when the task request fails or errors; a successful response goes to showTaskList
     * even when its list is null.
     */
    fun showTaskError()
    //我的股票券数量
    fun showMyStockSlipCount(count : Int)
    //签股股票券数量
    fun showSignStockSlipCount(count : Int)
    fun showNoAddr(noAddr: NoAddr)
    fun showCashedGoodsCount(count : Int)
    //轮播图
    fun showBanners(banners: List<BannerData>)
    /**
     * Called with an empty list when banners are missing or the banner API fails.
     */
    fun showEmptyBanners(emptyBanners: List<BannerData>)

    fun showWelfareInfo(info: UserWelfareInfo)
    fun showKingKoneArea(kingKoneArea: KingKoneArea)
    fun showKingKoneError()
    /**
     * Receives 0 when the response fails or has no data.
     */
    fun showTodayIntegral(integral : Int)
}
