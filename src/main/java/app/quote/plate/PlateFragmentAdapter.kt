/*
 * Supplies one QuotePlateListFragment per slide model to a FragmentPagerAdapter and passes the
 * model's fields as fragment arguments. The page count is the size of the model list given at
 * construction.
 */
package app.quote.plate

import android.text.TextUtils
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.soltetec.newstar.module.quote.quote.quotelist.rank.plate.QuoteListSlideModel
import com.soltetec.newstar.module.quote.quote.quotelist.rank.plate.QuotePlateListFragment

/**
 * 板块列表 页面适配器
 * */
class PlateFragmentAdapter(
    fm: FragmentManager,
    private val models: List<QuoteListSlideModel>
) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        val model = models[position]
        val rankPage = model.rankPage

        // newInstance requires a public no-argument constructor, and the arguments are set before
        // the pager attaches the fragment.
        return QuotePlateListFragment::class.java.newInstance().apply {
            // rankPage must be non-null or getItem throws. An empty or null source is passed as
            // "other".
            arguments = bundleOf(
                "rankPage" to rankPage!!,
                "extra" to model.extra,
                "source" to if (!TextUtils.isEmpty(model.source)) model.source else "other",
                "bkSource" to model.bkSource,
                "bkType" to model.bkType,
                "title" to model.title
            )
        }
    }

    override fun getCount(): Int = models.size
}
