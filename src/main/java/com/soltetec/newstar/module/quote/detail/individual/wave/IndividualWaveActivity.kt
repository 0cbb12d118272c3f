/*
 * Shows one screen holding the wave list. It sets the activity layout, titles the bar, opens
 * SearchActivity from the bar's right icon, and places a new wave list fragment into the
 * container.
 */
package com.soltetec.newstar.module.quote.detail.individual.wave

import android.os.Bundle
import com.nortevio.silver.R
import com.soltetec.newstar.module.search.SearchActivity
import com.soltetec.newstar.provider.framework.NBBaseActivity
import app.base.arch.BaseMvpPresenter
import com.soltetec.newstar.module.quote.detail.individual.wave.WaveListFragment as IndividualWaveFragment
import kotlinx.android.synthetic.main.activity_individual_wave.*
import org.jetbrains.anko.startActivity

class IndividualWaveActivity : NBBaseActivity<BaseMvpPresenter<*, *>>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_individual_wave)
        title_bar.setTitle(getString(R.string.individual_wave))
        title_bar.setRightIconAction {
            startActivity<SearchActivity>()
        }
        // The fragment is tagged with its class name. replace removes whatever already sits in
        // fl_wave_container, so each onCreate leaves one fresh instance there.
        supportFragmentManager.beginTransaction().replace(R.id.fl_wave_container, IndividualWaveFragment(), IndividualWaveFragment::class.java.name).commit()
    }
}
