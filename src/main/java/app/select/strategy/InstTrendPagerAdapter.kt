/*
 * Pages one InstTrendFragment per InstTypeInfo, each built from the shared source and hqBk plus
 * that type's code. A null types list yields zero pages, and only the visible page is resumed.
 */
package app.select.strategy

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.ext.orZero
import com.soltetec.newstar.module.select.InstTrendFragment
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.InstTypeInfo

class InstTrendPagerAdapter(fm: FragmentManager, private var types: List<InstTypeInfo>?, private var source: String, private val hqBk: Boolean) :
    FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = types?.size.orZero()

    override fun getItem(position: Int): Fragment {
        // code is null when the entry's own code is null, and it is passed on as null.
        val code = types?.get(position)?.code
        return InstTrendFragment.newInstance(source, code, hqBk)
    }
}
