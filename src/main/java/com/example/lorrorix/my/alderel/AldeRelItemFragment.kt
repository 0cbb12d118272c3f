/*
 * Shows one ranking tab for a given code and tab position, and lets the user open another user's
 * trade holdings from it. The view model loads the ranking into rankingLiveData, and an item click
 * goes through a login check before it requests userLiveData. selectedData is set on click and
 * read when the user result arrives, so the click must come before that result. The EventBus
 * registration made in initView is removed in onDestroyView, and a login change in between
 * triggers a reload.
 */
package com.example.lorrorix.my.alderel

import app.base.arch.onCallback
import com.example.lorrorix.databinding.AldeRelItemFragmentBinding
import com.example.lorrorix.hold.UserTradeHoldActivity
import com.example.lorrorix.my.alderel.data.UpdateTime
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.sina.ggt.httpprovider.data.AldeRelData
import com.sina.ggt.httpprovider.data.AldeRelType
import app.dialog5.MessageDialog
import common.BooleanHolder
import app.login.LoginHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.stats.trackUserDetailsEnter
import eventbus.EventBusHelper
import delegate.argument

class AldeRelItemFragment : BaseMVVMFragment<AldeRelViewModel, AldeRelItemFragmentBinding>() {
    /**
     * Stored through the argument delegate, so both values set in newInstance survive fragment
     * recreation; pos picks the tab name and is sent with tracking.
     */
    private var code: String by argument()
    private var pos: Int by argument()
    private val adapter by lazy { AldeRelListAdapter().apply {
        setOnItemClickListener { _, _, position ->
            val name = data[position].username
            // Set before the login-guarded request because the userLiveData observer later reads
            // it with !!.
            selectedData = data[position]
            LoginHelper.requireLoginOrRun(requireActivity(), "") { selectUser(name.orEmpty()) }
        }
    } }
    private var selectedData: AldeRelData? = null
    fun selectUser(username: String) {
        bindViewModel { userTradeInfo(username) } }

    companion object{
        fun newInstance(mCode: String, pos: Int): AldeRelItemFragment {
            return AldeRelItemFragment().apply {
                this.code = mCode
                this.pos = pos
            }
        }
    }
    override fun initView() {
        super.initView()
        EventBusHelper.register(this)
        binding.apply {
            recycleView.adapter = adapter
            progressContent.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
                override fun onErrorClick() {
                    // Retrying from the error state shows loading again and repeats the same
                    // request as initData.
                    progressContent.showLoading()
                    initData()
                }

                override fun onEmptyClick() {
                }
            })
            progressContent.showLoading()
            // The header label comes from the tab position, not from the loaded data.
            header.tvSelectType.text = AldeRelType.getAldeRelType(pos).tabName
        }
    }

    override fun initData() {
        bindViewModel { loadAldeRel(code) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
    }

    @Subscribe
    fun onLoginStatusChanged(event: BooleanHolder){
        //登录状态变化后重新请求，以更新自己的排名
        initData()
    }

    override fun initViewModel() {
        viewModel.rankingLiveData.observe(viewLifecycleOwner) {
            it.onCallback { onSuccess {
                if (it.data.rankList.isNullOrEmpty()){
                    showEmptyView()
                }else{
                    showContentView()
                    //已登录时将自己的排名放在列表首位
                    if (LoginHelper.isLogin(requireActivity(), "")) {
                        // The list is changed in place so the user's own rank sits first; the
                        // identity check stops a second insertion when the same list is delivered
                        // again, e.g. [A, B] with rank R becomes [R, A, B], and a redelivery sees
                        // R first and adds nothing.
                        it.data.userRank?.let { rank -> (it.data.rankList as MutableList<AldeRelData>).let { list -> if (list.firstOrNull() !== rank) list.add(0, rank) } }
                    }
                    adapter.setNewData(it.data.rankList)
                }
                // Posted after every successful load, even when the list is empty.
                EventBus.getDefault().post( UpdateTime(it.data?.updateTime))
            }
                onError {
                    // A failed reload keeps an already shown list and only shows the error screen
                    // when nothing has been loaded.
                    if (adapter.data.isNullOrEmpty()){
                        showErrorView()
                    }
                }
            }
        }
        viewModel.userLiveData.observe(viewLifecycleOwner) {
            it.onCallback {
                onSuccess {
                    // Null data means the account no longer exists, so a notice dialog is shown
                    // instead of opening the holdings screen.
                    if (it.data != null){
                        UserTradeHoldActivity.start(requireContext(), selectedData!!, "type_simulate_trade")
                        // The rank is sent as text together with the tab position.
                        trackUserDetailsEnter(pos, selectedData!!.rank.toString())
                    } else {
                        MessageDialog(requireContext()).apply {
                            setLeftText("")
                            setRightText("确认")
                            setTitleText("提示")
                            setContentText("当前用户已注销，无法查询用户详情")
                            setRightListener {
                                dismiss()
                            }
                        }.show()
                    }
                }
                // Errors from the user lookup are ignored, so nothing happens on screen.
                onError {}
            }
        }
    }


    fun showErrorView(){
        binding.progressContent.showError()
    }
    fun showEmptyView(){
        binding.progressContent.showEmpty()
    }
    fun showContentView(){
        binding.progressContent.showContent()
    }
}
