/*
 * Lets the user edit their nickname and submits it through the integral center API as part of a
 * task. initView fills the field from the stored user and wires up the back button, the submit
 * button and a text listener. Submitting runs validateAndSubmit, which filters the text and checks
 * the network before calling requestModifyNickName. That method first finds the task whose
 * typeCode is "M001" to fill taskNo and taskId, then sends the request. On success it stores the
 * returned nickname in UserHelper and either shows a TaskRewardDialog or closes the screen.
 */
package com.soltetec.newstar.module.me.userinfo

import newstock.IntegralTaskRepository
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.nortevio.silver.R
import com.soltetec.newstar.module.NBApplication
import com.soltetec.newstar.provider.framework.NBBaseActivity
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.integral.TaskListInfo
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import app.dialog3.TaskRewardDialog
import ext.invisible
import ext.visible
import integral.earn.IntegralTaskModel
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_change_nick_name.*
import app.base.arch.BaseMvpPresenter
import app.base.arch.ResultObserver
import network.NetworkUtils
import integral.signin.code6
import app.user.UserHelper
import app.util.ToastUtil
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

class ChangeNickNameActivity : NBBaseActivity<BaseMvpPresenter<*,*>>() {
    private val model by lazy { IntegralTaskModel() }

    /**
     * Filled by requestModifyNickName from the matching task, and the request is sent only when
     * both this and taskId are non-empty. Both keep their values across later submits.
     */
    private var taskNo = ""

    private var taskId = ""

    /**
     * Not reassigned in this class and passed unchanged as the third argument of modifyNickName.
     */
    private var extraParam = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_nick_name)
        initView()
    }

    private fun initView() {
        iv_back.setOnClickListener { finish() }
        tv_change_nickname.setOnClickListener {
            validateAndSubmit()
        }
        // 设置默认昵称
        et_clear_nickname?.apply {
            setText(UserHelper.getInstance().user.nickname)
            // Moves the cursor to the end only for names of at most 12 characters, so a
            // 15-character name keeps the default cursor position.
            if (text != null && text.length <= 12) {
                setSelection(text.length)
            }

            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable) {

                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                        after: Int) {

                }

                // Any edit hides the server error tip left by an earlier attempt, and the submit
                // button stays enabled only while the field holds text.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    tv_tip.invisible()
                    tv_change_nickname.isEnabled =
                            et_clear_nickname.text.toString().isNotEmpty()
                }

            })
        }
    }

    private fun validateAndSubmit() {
        // The text is accepted only if filtering removes nothing. "ab c!" filters to "abc", so the
        // field is cleared and a toast is shown, while "Tom_1" passes unchanged.
        if (et_clear_nickname.text.toString() != filterNickname(et_clear_nickname.text.toString())) {
            ToastUtil.showToast("昵称含有特殊字符，请重新输入")
            et_clear_nickname.setText("")
        } else {
            if (NetworkUtils.isNetworkAvailable(this)) {
                requestModifyNickName(et_clear_nickname.text.toString())
            } else {
                ToastUtil.showToast("网络异常，请稍后重试")
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun requestModifyNickName(nickname: String) {
        //任务是否已完成
        var isSignInTaskCompleted = false
        // Scans the task list for the first entry whose typeCode equals "M001", ignoring case. It
        // captures that entry's ids and whether the task was already completed before this
        // request.
        IntegralTaskRepository().loadTaskList(code6()).apply {
            if (isNotEmpty()) {
                for (info in this) {
                    if ("M001".equals(info.typeCode, ignoreCase = true)) {
                        taskNo = info.taskNo
                        taskId = info.id
                        //获取任务的完成状态，如果任务已经完成就不展示任务完成弹窗
                        isSignInTaskCompleted = info.isCompleted
                        break
                    }
                }
            }
        }
        if (TextUtils.isEmpty(taskNo) || TextUtils.isEmpty(taskId)) {
            return
        }
        showLoading()
        HttpApiFactory.getIntegralCenterApi().modifyNickName(taskNo, taskId, extraParam, nickname)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribeWith(object : ResultObserver<Result<TaskListInfo>>() {
                    override fun onNext(t: Result<TaskListInfo>) {
                        super.onNext(t)
                        progressContent.showContent()
                        hideLoading()
                        if (t.isNewSuccess) {
                            //任务此前未完成且从福利中心进入时，弹出任务完成弹窗
                            if (!isSignInTaskCompleted && isFromWelfareCenter() == true && t.data.isCompleted) {
                                val taskRewardDialog = TaskRewardDialog(
                                        this@ChangeNickNameActivity, t.data.taskName,
                                        t.data.integral
                                )
                                taskRewardDialog.onConfirmAction = {
                                    finish()
                                }
                                taskRewardDialog.show()
                                NBApplication.getInstance().refreshTasks(code6())
                                t.data.userInfo?.apply {
                                    UserHelper.getInstance().user.nickname = this.nickname
                                }
                                // Both branches copy the returned nickname, if any, into the
                                // cached user and call login with it. In this branch the screen
                                // closes only once the dialog is confirmed.
                                UserHelper.getInstance().login(UserHelper.getInstance().user, false)
                            } else {
                                ToastUtil.showToast("昵称修改成功")
                                t.data.userInfo?.apply {
                                    UserHelper.getInstance().user.nickname = this.nickname
                                }
                                UserHelper.getInstance().login(UserHelper.getInstance().user, false)
                                finish()
                            }
                        } else {
                            // Codes -200032 to -200035 show the server's message inline in tv_tip,
                            // and only when that message is non-empty. Code -200015 and any other
                            // code get a toast instead.
                            when (t.code) {
                                -200032, -200033, -200034, -200035 -> {
                                    if (!TextUtils.isEmpty(t.message)) {
                                        tv_tip.visible()
                                        tv_tip.text = t.message
                                    }
                                }
                                -200015 -> ToastUtil.showToast("昵称已被占用，换个试试")
                                else -> ToastUtil.showToast("昵称修改失败")
                            }
                        }
                    }

                    // Clears the loading state as onNext does, so showLoading is undone on failure
                    // too.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        progressContent.showContent()
                        hideLoading()
                        ToastUtil.showToast("昵称修改失败")
                    }
                })
    }

    /**
     * 只能输入汉字、数字、英文字母、下划线
     */
    @Throws(PatternSyntaxException::class)
    private fun filterNickname(nickname: String): String {
        // Each match is a single allowed character: an ASCII letter, a digit, an underscore or a
        // CJK ideograph from U+4E00 to U+9FA5. All other characters are dropped.
        val pattern = Pattern.compile("[a-zA-Z0-9_\u4E00-\u9FA5]")
        val matcher = pattern.matcher(nickname)
        val sb = StringBuffer()
        while (matcher.find()) {
            sb.append(matcher.group())
        }
        return sb.toString().trim()
    }

    private fun isFromWelfareCenter(): Boolean? {
        // True only when the "welfareCenter" extra holds exactly that string. A missing extra
        // yields false.
        return intent.getStringExtra("welfareCenter") == "welfareCenter"
    }
}
