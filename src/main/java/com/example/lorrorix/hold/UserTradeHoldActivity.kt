package com.example.lorrorix.hold

import android.content.Context
import android.content.Intent
import com.example.lorrorix.databinding.ActivityUserTradeHoldBinding
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.sina.ggt.httpprovider.data.AldeRelData
import config.ConfigHelper

class UserTradeHoldActivity : BaseMVVMActivity<LifecycleViewModel, ActivityUserTradeHoldBinding>() {

    override fun initView() {
        // Ranking trade types show the regular holding page, all others the game page
        supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, if (intent?.getStringExtra("tradeType") == ConfigHelper.TRADE_TYPE_TRADE) {
                    // start puts the "data" extra as a Parcelable for every trade type; the game
                    // page below takes the ranked user's username from it.
                    UserTradeHoldFragment.newInstance(intent.getParcelableExtra("data"), intent?.getStringExtra("tradeType") ?: "")
                } else {
                    UserTradeHoldGameFragment.newInstance(
                        intent.getParcelableExtra<AldeRelData>("data")?.username ?: "",
                        intent?.getStringExtra("tradeType") ?: "",
                        intent?.getStringExtra("weekCode") ?: "",
                        intent?.getIntExtra("trade_status", -1)
                    )
                }).commit()
    }

    override fun initViewModel() {

    }

    override fun initData5() {

    }

    companion object {
        /**
         * Sets only data and tradeType, so a game page opened from here gets an empty weekCode and
         * a trade_status of -1.
         */
        fun start(context: Context, data: AldeRelData, tradeType: String) {
            Intent(context, UserTradeHoldActivity::class.java).run {
                putExtra("data", data)
                putExtra("tradeType", tradeType)
                context.startActivity(this)
            }
        }
    }
}
