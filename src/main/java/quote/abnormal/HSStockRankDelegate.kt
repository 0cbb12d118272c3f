/*
 * Hosts a ranking screen with six tabs. Each header button selects a rank, and one embedded
 * HSQuoteListRankFragment is reused and given the matching request instead of being replaced.
 * Index i ties together header tv_rank_header_i, rankTypes[i] and rankRequests[i]. initViews wires
 * the clicks and installs the list fragment under the passed fragment's child manager. Only after
 * that does it select rank 0, because selectRank needs the list fragment. The title's right action
 * opens HSZenriMexActivity.
 */
package quote.abnormal

import androidx.core.os.bundleOf
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.soltetec.newstar.R
import com.soltetec.newstar.base.support.BrandButtonView
import com.soltetec.newstar.module.quote.quote.quotelist.HSQuoteListRankFragment
import com.soltetec.newstar.module.quote.quote.quotelist.model.RankSortConfig
import com.soltetec.newstar.module.quote.quote.quotelist.model.SortOrder
import com.soltetec.newstar.module.quote.quote.quotelist.rank.HSZenriMexActivity
import com.soltetec.newstar.support.widget.CommonTitleView
import com.sina.ggt.httpprovider.data.HSRankQuoteRequest
import com.sina.ggt.sensorsdata.SensorsDataHelper
import app.ext.setDebouncedClick
import ui.lifecycle.BaseFragment2
import app.presenter.HeadlessPresenter

class HSStockRankDelegate(
    activity: FragmentActivity,
    val fragment: Fragment
) : BaseFragment2<HeadlessPresenter<*, *>>() {

    private lateinit var rankListFragment: HSQuoteListRankFragment
    /**
     * Index of the selected tab, from 0 to 5. It is read by the title's right action.
     */
    private var currentRank: Int = 0

    /**
     * Label sent with each tab-switch event and passed to the list as sensorTab. Its order must
     * match rankRequests and the header ids.
     */
    private val rankTypes = arrayOf(
        "increase_range_list",
        "drop_range_list",
        "turnover_rate_list",
        "speed_up_list",
        "amplitude_list",
        "volume_ratio_list"
    )
    private val rankRequests = arrayListOf(
        HSRankQuoteRequest(1101, 0),
        HSRankQuoteRequest(1101, 1),
        HSRankQuoteRequest(1000002),
        HSRankQuoteRequest(1000006),
        HSRankQuoteRequest(1000003),
        HSRankQuoteRequest(1000004)
    )


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with a null parent and attachToRoot false, so the XML root's layout params are
        // not resolved against any container.
        return inflater.inflate(com.nortevio.silver.R.layout.delegate_quote_hs_stock_rank_view, null, false)
    }

    private fun initViews(view: View) {
        bindRightAction(view)

        view.findViewById<BrandButtonView>(R.id.tv_rank_header_0).setDebouncedClick {
            selectRank(0)
        }
        view.findViewById<BrandButtonView>(R.id.tv_rank_header_1).setDebouncedClick {
            selectRank(1)
        }
        view.findViewById<BrandButtonView>(R.id.tv_rank_header_2).setDebouncedClick {
            selectRank(2)
        }
        view.findViewById<BrandButtonView>(R.id.tv_rank_header_3).setDebouncedClick {
            selectRank(3)
        }
        view.findViewById<BrandButtonView>(R.id.tv_rank_header_4).setDebouncedClick {
            selectRank(4)
        }
        view.findViewById<BrandButtonView>(R.id.tv_rank_header_5).setDebouncedClick {
            selectRank(5)
        }

        // The list starts on the rank-0 request. Later switches go through updateParams rather
        // than creating new fragments.
        rankListFragment = HSQuoteListRankFragment().apply {
            arguments = bundleOf(
                "request" to rankRequests[0],
                "position" to 0
            )
        }
        // Placed through the given fragment's child manager, not this fragment's own. Allowing
        // state loss lets the commit run even after state has been saved.
        fragment.childFragmentManager.beginTransaction()
            .replace(com.nortevio.silver.R.id.fl_bottom_container, rankListFragment)
            .commitAllowingStateLoss()

        // Must run after rankListFragment is assigned, because selectRank calls it and the
        // lateinit property would otherwise throw.
        selectRank(0)
    }

    private fun bindRightAction(view: View) {
        val titleView = view.findViewById<CommonTitleView>(R.id.stock_rank_header)
        titleView.setRightPicMoreAction {
            val config = RankSortConfig(sortKey = "percent", sortType = SortOrder.DES)
            when (currentRank) {
                0 -> {
                    config.sortKey = "percent"
                    config.sortType = SortOrder.DES
                }
                1 -> {
                    config.sortKey = "percent"
                    config.sortType = SortOrder.ASC
                }
                // 其他排行不设置特殊排序
            }
            // requireContext throws if the host fragment is not attached.
            HSZenriMexActivity.start(fragment.requireContext())
        }
    }

    /**
     * The steps run in this order: record the rank, gray all headers, track the switch, update the
     * list, then highlight the chosen header. A rank outside 0..5 throws at rankTypes after the
     * headers are grayed but before the list changes.
     */
    private fun selectRank(rank: Int) {
        currentRank = rank
        resetAllHeaders()
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
            .withElementContent("click_switch_toplist")
            .withParam("title", rankTypes[rank])
            .track()
        rankListFragment.updateParams(
            r = rankRequests[rank],
            rank = rank,
            sensorTab = rankTypes[rank]
        )
        val rootView = contentView
        when (rank) {
            0 -> activateHeader(rootView.findViewById(R.id.tv_rank_header_0))
            1 -> activateHeader(rootView.findViewById(R.id.tv_rank_header_1))
            2 -> activateHeader(rootView.findViewById(R.id.tv_rank_header_2))
            3 -> activateHeader(rootView.findViewById(R.id.tv_rank_header_3))
            4 -> activateHeader(rootView.findViewById(R.id.tv_rank_header_4))
            5 -> activateHeader(rootView.findViewById(R.id.tv_rank_header_5))
        }
    }

    /**
     * Grays every header so that exactly one is highlighted once selectRank finishes.
     */
    private fun resetAllHeaders() {
        deactivateHeader(contentView.findViewById(R.id.tv_rank_header_0))
        deactivateHeader(contentView.findViewById(R.id.tv_rank_header_1))
        deactivateHeader(contentView.findViewById(R.id.tv_rank_header_2))
        deactivateHeader(contentView.findViewById(R.id.tv_rank_header_3))
        deactivateHeader(contentView.findViewById(R.id.tv_rank_header_4))
        deactivateHeader(contentView.findViewById(R.id.tv_rank_header_5))
    }

    /**
     * The selected look comes from applyBrandStyle, while deactivateHeader uses applyGrayStyle.
     */
    private fun activateHeader(view: BrandButtonView) {
        view.applyBrandStyle()
    }

    private fun deactivateHeader(view: BrandButtonView) {
        view.applyGrayStyle()
    }
}
