/*
 * Shows the logged-in user's contest result: name, bonus and avatar. Views are bound in initViews
 * after inflation, and the fragment subscribes to EventBus in onViewCreated and unsubscribes in
 * onDestroy. Each UserGameInfoResult event is handled on the main thread by showUserInfo, which
 * fills the views through the findCachedView cache on success and hides the whole container
 * otherwise. Clicks open the personal record or contest detail screens, or ask the RenteNoShare
 * helper to refresh; that helper exists only after initHelper has been called.
 */
package app.simulate.delegate

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.soltetec.newstar.module.simulateStock.SimulateStockDetailActivity
import app.presenter.HeadlessPresenter
import app.referer.RefererGlideUrlFactory
import app.simulate.share.RenteNoShare
import app.user.UserHelper
import app.ext.setGone
import app.ext.setInvisible
import app.ext.setVisible
import com.nortevio.silver.R
import com.bumptech.glide.Glide
import com.soltetec.newstar.active.personal.PersonalRecordActivity
import com.soltetec.newstar.base.support.widget.MediumBoldTextView
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.UserGameInfo
import de.hdodenhof.circleimageview.CircleImageView
import app.text.StringUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import stock.UserGameInfoResult
import ui.lifecycle.BaseFragment2

/**
 * 我的成绩
 *
 */
class MyAchievementFragment : BaseFragment2<HeadlessPresenter<*, *>>(), View.OnClickListener {
    private lateinit var ivAvatarIcon: ImageView//头像
    private lateinit var btnCheck: Button//查看
    private lateinit var tvName: TextView//姓名
    private lateinit var tvMyBonus: TextView//我的奖金
    private var listHelper: RenteNoShare? = null
    /**
     * Assigned only by a successful showUserInfo, so openPersonalRecord checks isInitialized
     * before reading it.
     */
    private lateinit var userName: String

    /**
     * Maps view ids to looked-up views; getOrPut treats a stored null as missing, so a lookup that
     * found nothing is retried on the next call.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * 查找缓存视图所用的根视图
     */
    val containerView: View?
        get() = contentView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.delegate_my_achievement, container, false)
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        EventBus.getDefault().register(this)

        initViews(rootView)
    }

    fun initViews(view: View) {
        // Inside with(view), a bare this is the root view, which is why the listeners are given
        // the qualified fragment reference.
        with(view) {
            ivAvatarIcon = this.findViewById(R.id.iv_avatar_icon)
            btnCheck = this.findViewById(R.id.btn_check)
            tvName = this.findViewById(R.id.tv_name)
            tvMyBonus = this.findViewById(R.id.tv_my_bonus)
            tvMyBonus.setOnClickListener(this@MyAchievementFragment)
            ivAvatarIcon.setOnClickListener(this@MyAchievementFragment)
            btnCheck.setOnClickListener(this@MyAchievementFragment)
            (findCachedView(com.soltetec.newstar.R.id.iv_more_gold) as ImageView).setInvisible()
        }
    }

    /**
     * 刷新账户信息
     */
    fun refreshLoginView(){
        // Visibility follows the login flag alone: shown when logged in, removed from layout when
        // not.
        if (UserHelper.getInstance().isLogin){
            containerView?.setVisible()
        }else{
            containerView?.setGone()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
        // Safe-call: nothing is cancelled when initHelper was never called.
        listHelper?.cancelRequest()
    }

    /**
     * 初始化帮助类
     */
    fun initHelper(){
        // Until this runs, listHelper stays null, so refreshList and the cancel in onDestroy do
        // nothing.
        listHelper = RenteNoShare(context, "", 0)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_avatar_icon -> {
                openPersonalRecord()

            }//个人主页
            R.id.tv_my_bonus -> {
                openStockContest()
            }
            R.id.btn_check -> {
                //刷新
                refreshList()
            }
        }
    }

    /**
     * Delivered on the main thread because the handler writes to views and starts a Glide load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMyActivityInfo(event: UserGameInfoResult) {
        showUserInfo(event.result)
    }

    fun refreshList() {
        listHelper?.show(true, true, true)
    }

    /**
     * 打开活动详情
     *
     */
    fun openStockContest() {
        // context!! throws if the fragment is no longer attached when the bonus text is tapped.
        SimulateStockDetailActivity.start(context!!, "stock_contest")
    }

    /**
     * 打开个人主页
     */
    fun openPersonalRecord() {
        // A tap before any successful result, or with an empty name, opens nothing.
        if (::userName.isInitialized && !StringUtils.isEmpty(userName)) {
            PersonalRecordActivity.start(context, userName, "0", "stock_contest")
        }
    }


    /**
     * 显示我的成绩
     */
    fun showUserInfo(result: Result<UserGameInfo>) {
        // Both the success flag and non-null data are required; any other result hides the whole
        // container.
        if (result.isNewSuccess && result.data != null) {
            containerView?.setVisible()
            userName = result.data.userName
            // Two decimals in the default locale, e.g. 12.5 becomes "12.50", which is then shown
            // in bold.
            val bonus = String.format("%.2f", result.data.totalBonus)
            (findCachedView(com.soltetec.newstar.R.id.tv_my_bonus) as TextView).text = Html.fromHtml("我的奖金（元）<b>$bonus</b>")
            (findCachedView(com.soltetec.newstar.R.id.iv_more_gold) as ImageView).setVisible()
            (findCachedView(com.soltetec.newstar.R.id.tv_name) as MediumBoldTextView).text = if (StringUtils.isEmpty(result.data.nickName)) "" else result.data.nickName
            // The default avatar shows while loading and whenever the referer-wrapped image URL
            // fails.
            Glide.with(context)
                    .load(RefererGlideUrlFactory.createRefererUrl(result.data.image))
                    .placeholder(R.mipmap.ic_login_avatar_default)
                    .error(R.mipmap.ic_login_avatar_default)
                    .into(findCachedView(com.soltetec.newstar.R.id.iv_avatar_icon) as CircleImageView)

        } else {
            containerView?.setGone()
        }
    }

    private fun findCachedView(id: Int): View? {
        // When containerView is null the lookup yields null, nothing usable is cached and the
        // caller's cast then fails.
        return viewCache.getOrPut(id) { containerView?.findViewById(id) }
    }

}
