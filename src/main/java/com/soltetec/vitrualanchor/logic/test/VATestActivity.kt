/*
 * Hosts an OpeningFragment in fl_container, built from fixed sample parameters, for testing the
 * module on its own.
 */
package com.soltetec.vitrualanchor.logic.test

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.soltetec.vitrualanchor.R
import com.soltetec.vitrualanchor.logic.data.FuncParams
import com.soltetec.vitrualanchor.logic.function.OpeningFragment

class VATestActivity : AppCompatActivity() {
    var currentFragment: Fragment? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.va_activity_virtual_anchor_test)

        val params = FuncParams("安纳达", "600051", "sh", "SHA", 1641830400000)
        // On first creation a new fragment is built and added. After recreation the fragment
        // manager has already restored the fragment, so the activity only looks it up and does not
        // add a duplicate.
        currentFragment = if (savedInstanceState == null) OpeningFragment.newInstance(params)
            else supportFragmentManager.findFragmentById(R.id.fl_container)
        currentFragment?.let {
            if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.fl_container, it).commit()
        }
    }
}
