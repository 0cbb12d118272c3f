/*
 * Hosts a detail screen for one plate. On creation it sets the layout and status bar and reads the
 * plate parameters from the launching intent's extras. It then sends an analytics click event for
 * entering the plate and adds a fragment built from those parameters. If the intent has no extras,
 * nothing runs after the status bar call.
 */
package com.soltetec.newstar.module.quote.quote.choicelist.brivarex.detail

import android.os.Bundle
import com.nortevio.silver.R
import com.soltetec.newstar.provider.framework.NBBaseActivity
import com.sina.ggt.sensorsdata.SensorsDataHelper
import app.base.arch.BaseMvpPresenter
import app.prisavan.newInstance
import app.util.StatusBarUtils

class BrivaRexDetailActivity : NBBaseActivity<BaseMvpPresenter<*, *>>() {

    /**
     * 云图详情 -》进入具体板块
     */
    fun trackPlateEnter(type: Int, title: String, code: String) {
        // Maps the numeric plate type to the label sent in the event. For example, 2 gives
        // "concept", and 0 gives "other"; 0 is what getInt returns when "bk_type" is absent.
        val typeString = when (type) {
            1 -> "industry"
            2 -> "concept"
            3 -> "region"
            else -> "other"
        }
        // The "source" parameter is always "cloudchart", whatever type was passed.
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
            .withElementContent("enter_specific_platetab")
            .withParam("type", typeString)
            .withParam("title", title)
            .withParam("code", code)
            .withParam("source", "cloudchart")
            .track()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock_cloud_detail)
        StatusBarUtils.setStatusBar(true, false, this)

        intent.extras?.let {
            val platEi = it.getString("key_plat_ei") ?: ""
            // Bundle.getInt returns 0 when the key is absent, so a missing query time or limit
            // reaches the fragment as 0.
            val qryTm = it.getInt("key_qry_tm")
            val lmt = it.getInt("key_lmt")
            val titleName = it.getString("key_title_name") ?: ""

            //<sensor>
            val type = it.getInt("bk_type")
            val code = it.getString("key_code")
            // A missing "key_code" is reported as an empty string rather than null.
            trackPlateEnter(type, titleName, code ?: "")
            //</sensor>

            addFragmentOption(newInstance(platEi, qryTm, lmt, titleName), false)
        }
    }
}
