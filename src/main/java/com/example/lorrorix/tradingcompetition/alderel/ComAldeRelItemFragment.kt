/*
 * Shows one ranking list for the given code and opens a user's trade details when a row is tapped.
 * initData asks the view model to load the ranking, and rankingLiveData fills the adapter or
 * switches the content view to empty or error. A tap stores the row in rankingData, then requests
 * that user's info after a login check. userLiveData reads the stored row back. A login change
 * posted on the event bus reloads the list.
 */
package com.example.lorrorix.tradingcompetition.alderel

import app.base.arch.onCallback
import common.BooleanHolder
import config.ConfigHelper
import com.example.lorrorix.databinding.CompetitionAldeRelItemFragmentBinding
import com.example.lorrorix.hold.UserTradeHoldActivity
import com.example.lorrorix.my.alderel.AldeRelViewModel
import com.example.lorrorix.my.alderel.data.UpdateTime
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.sina.ggt.httpprovider.data.AldeRelData
import com.sina.ggt.httpprovider.data.AldeRelType
import app.dialog5.MessageDialog
import eventbus.EventBusHelper
import delegate.argument
import app.login.LoginHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.stats.trackUserDetailsEnter

class ComAldeRelItemFragment : BaseMVVMFragment<AldeRelViewModel, CompetitionAldeRelItemFragmentBinding>() {

    /**
     * Set in the item click handler before requestUser runs, so the userLiveData success branch
     * can force-unwrap it; null until the first tap.
     */
    private var rankingData: AldeRelData? = null
    companion object {
        /**
         * Both values are written into the fragment's arguments through the argument delegates, so
         * they are available once the fragment is attached.
         */
        fun create(mCode: String, mPos: Int) = ComAldeRelItemFragment().apply {
            code = mCode
            pos = mPos
        }
    }
    private var code: String by argument()
    private var pos: Int by argument()

    private val adapter: ComAldeRelListAdapter by lazy {
        ComAldeRelListAdapter().apply {
            //添加item点击事件
            setOnItemClickListener { _, _, position ->
                val username = data[position].username
                // Must be assigned before the request is made, because the user result handler
                // reads this field rather than the response.
                rankingData = data[position]
                LoginHelper.requireLoginOrRun(requireActivity(), "") {
                    requestUser(username.orEmpty())
                }
            }
        }
    }

    fun requestUser(username: String) {
        bindViewModel {
            userTradeInfo(username)
        }
    }

    override fun initViewModel() {
        // On success, updateTime is posted whether or not the list is empty.
        observe2({ rankingLiveData }) {
            it.onCallback {
                onSuccess {
                    if (it.data.rankList.isNullOrEmpty()) {
                        showEmptyState()
                    } else {
                        showContentState()
                        // The user's own entry is prepended only when logged in. The identity
                        // check stops a second insert if the same response list is delivered
                        // again, so the list grows by at most one. The cast needs rankList to be
                        // mutable at runtime.
                        if (LoginHelper.isLogin(requireActivity(), "")){
                            it.data.userRank?.let { userRank ->
                                (it.data.rankList as MutableList<AldeRelData>).let { list -> if (list.firstOrNull() !== userRank) list.add(0, userRank) }
                            }
                        }
                        adapter.setNewData(it.data.rankList)
                    }
                    EventBus.getDefault().post(UpdateTime(it.data?.updateTime))
                }
                onError {
                    // A failed reload leaves any list already shown in place; the error state
                    // appears only when nothing has been loaded.
                    if (adapter.data.isNullOrEmpty()) {
                        showErrorState()
                    }
                }
            }
        }

        observe2({ userLiveData }) {
            it.onCallback {
                onSuccess {
                    // Null data means the user can't be looked up. The dialog says the account has
                    // been deregistered and offers only a confirm button.
                    if (it.data != null) {
                        //进入详情
                        UserTradeHoldActivity.start(requireContext(), rankingData!!.apply { isCompetition = true }, ConfigHelper.configValue)
                        // pos is reported together with the tapped row's rank as text.
                        trackUserDetailsEnter(pos, rankingData!!.rank.toString())
                    } else {
                        MessageDialog(requireContext()).apply {
                            setLeftText("")
                            setRightText("确认")
                                .setTitleText("提示")
                                .setContentText("当前用户已注销，无法查询用户详情")
                                .setRightListener {
                                    dismiss()
                                }
                        }.show()
                    }
                }
                onError {

                }
            }
        }
    }

    fun showErrorState() {
        binding.contentView.showError()
    }

    fun showEmptyState() {
        binding.contentView.showEmpty()
    }

    fun showContentState() {
        binding.contentView.showContent()
    }

    override fun initView() {
        super.initView()
        // Registration is paired with unregister in onDestroyView, so events are received only
        // while the view exists.
        EventBusHelper.register(this)
        binding.rvList.adapter = adapter
        binding.contentView.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            override fun onRetry() {
                binding.contentView.showLoading()
                initData()
            }

            override fun onIdle() = Unit
        })

        binding.contentView.showLoading()
        // The label comes from pos through AldeRelType.
        binding.tvPercent.text = AldeRelType.getAldeRelType(pos).tabName
    }

    override fun initData() {
        bindViewModel {
            loadAldeRel(code)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
    }

    @Subscribe
    fun onLoginStatusChanged(event: BooleanHolder) {
        // Any BooleanHolder event triggers a reload; the event's value isn't read.
        initData()
    }

}
