package integral.signin

import mvp.BaseView
import com.sina.ggt.httpprovider.data.integral.SignInStatus
import com.sina.ggt.httpprovider.data.integral.SignInTotalCount

/**
 * 用户签到展示View接口
 */
interface SignInView : BaseView {

    /**
     * 展示签到状态成功
     */
    fun showSignInStatus(data: SignInStatus)
    /**
     * 展示签到天数
     */
    fun showSignInTotalCount(data: SignInTotalCount)

}
