/*
 * Launches a screen that hosts ShipAddressFragment for one order: start() puts the order number
 * into the intent extras under "orderNo", and onCreate passes those extras unchanged to the
 * fragment as its arguments before adding it.
 */
package com.soltetec.newstar.module.integral.shippingaddress

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.nortevio.silver.R
import com.soltetec.newstar.provider.framework.NBBaseActivity
import app.base.arch.BaseMvpPresenter

/**
 * 填写收货地址
 */
class ShipAddressActivity : NBBaseActivity<BaseMvpPresenter<*, *>>() {
    companion object {
        fun start(context: Context, orderNo: String) {
            val intent = Intent(context, ShipAddressActivity::class.java).apply {
                val bundle = Bundle()
                bundle.putString("orderNo", orderNo)
                putExtras(bundle)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shipping_address)

        val fragment = ShipAddressFragment()
        // The extras are null when the activity is started by an Intent that carries none.
        fragment.arguments = this.intent.extras

        addFragment(fragment)
    }
}
