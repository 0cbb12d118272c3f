/*
 * Builds the title bar of the simulated-trading screen, which has a rule entry and a lottery
 * entry. Both clicks go through onClick. The rule entry logs an analytics event and opens a
 * publisher home page. The lottery entry opens the lottery web page for logged-in users and sends
 * everyone else to the login page. setLotteryVisible lets the host hide the lottery entry, but it
 * only works after initViews has run.
 */
package app.simulate.delegate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.user.UserHelper
import app.util2.openLoginPage
import app.webview.WebViewActivityUtil
import app.presenter.HeadlessPresenter
import ui.lifecycle.BaseFragment2
import com.nortevio.silver.R
import com.soltetec.newstar.module.headline.publisher.PublisherHomeActivity
import com.sina.ggt.sensorsdata.SensorsDataHelper

class LotteryTitleFragment : BaseFragment2<HeadlessPresenter<*, *>>(), View.OnClickListener {

    /**
     * Assigned in initViews, which runs from onViewCreated; because it is lateinit, any read
     * before that throws.
     */
    private lateinit var tvLottery: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, bundle: Bundle?): View {
        return inflater.inflate(R.layout.delegate_simulate_title, container, false)
    }

    override fun onViewCreated(rootView: View, bundle: Bundle?) {
        super.onViewCreated(rootView, bundle)
        initViews(rootView)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_rule -> openStrategyArticle()
            R.id.tv_lottery -> {
                // The login state is read on each click, so a user who logs in and comes back
                // reaches the lottery without recreating the fragment.
                if (UserHelper.getInstance().isLogin) {
                    openLuckyDraw()
                } else {
                    // The string passed here is handed to the login page as-is.
                    context.openLoginPage("game_lucky_draw")
                }

            }
        }

    }

    private fun initViews(view: View) {
        view.findViewById<TextView>(R.id.tv_rule).setOnClickListener(this)
        tvLottery = view.findViewById(R.id.tv_lottery)
        tvLottery.setOnClickListener(this)
    }

    /**
     * GONE removes the entry from layout entirely, so the rule entry can take its space; calling
     * this before the view exists throws UninitializedPropertyAccessException.
     */
    fun setLotteryVisible(isVisible: Boolean) {
        tvLottery.visibility = if (isVisible) View.VISIBLE else View.GONE

    }

    private fun openStrategyArticle() {
        // The event is tracked before navigating, so it is recorded even if the page fails to
        // start.
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick").withElementContent("click_game_strategy").track()
        PublisherHomeActivity.start(context, "T10055")
    }

    private fun openLuckyDraw() {
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick").withElementContent("enter_lucky_draw").track()
        // The intent is built by WebViewActivityUtil from the current context, so it needs the
        // fragment to be attached.
        context.startActivity(WebViewActivityUtil.buildLotteryIntent(context))
    }


}
