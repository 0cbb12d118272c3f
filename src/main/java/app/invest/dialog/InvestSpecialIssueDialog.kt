/*
 * Dialog that shows a fixed layout. The close icon dismisses it, and tapping the main layout opens
 * a web page through the app service, with the test or production address chosen by isTestMode.
 * The dialog then dismisses itself.
 */
package app.invest.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ext.setDebouncedClick
import app.router.AppServiceRouter
import com.soltetec.newstar.base.R

/**
 * @description 资管特约专题弹窗
 */
class InvestSpecialIssueDialog(context: Context) : Dialog(context, R.style.BaseDialog) {

    companion object{}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_invest_special_issue)
        //取消
        findViewById<ImageView>(R.id.iv_close).setDebouncedClick {
            dismiss()
        }
        //跳转资管专题
        findViewById<ConstraintLayout>(R.id.main_layout).setDebouncedClick {
            // The mode is checked on each click, so the address follows the current mode rather
            // than one fixed when the dialog was created.
            val invest = if (AppServiceRouter.getAppService().isTestMode()) "http://test-h5.example/invest-h5/index.html?activeTab=2#/my/scrip" else "https://h5.example/invest-h5/index.html?activeTab=2#/my/scrip"
            AppServiceRouter.getAppService().openWebPage(context, invest)
            this.dismiss()
        }
    }

}
