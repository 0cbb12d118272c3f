/*
 * Builds competition share cards. Each function inflates a view-binding layout with no parent and
 * fills its views from the given strings. It then hands the root view to
 * SimulateServiceProxy.showTradeGuide. showStartShareCard fills the full card: the current user's
 * avatar, name, tag image, account values, rank and data-source line. showShareCard only sets the
 * data-source line.
 */
package competition.share

import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import app.ext.orDefault
import app.simulate2.SimulateServiceProxy
import com.example.lorrorix.databinding.CompetitionShareLayoutBinding
import com.example.lorrorix.databinding.CompetitionStartShareLayoutBinding
import image.glide.loadImageWithFallback
import image.glide.loadImageWithOptions

fun showStartShareCard(
    activity: FragmentActivity,
    mStarName: String?,
    mStarUrl: String?,
    mRankValue: String?,
    totalAccountValue: String?,
    profitAccountValue: String?,
    rankData: String?
) {
    // The layout is inflated detached from any parent; showTradeGuide receives the finished root
    // view.
    val view = CompetitionStartShareLayoutBinding.inflate(LayoutInflater.from(activity), null, false).apply {
        civHeadPortrait.loadImageWithFallback(SimulateServiceProxy.getCurrentUser()?.headImage ?: "")
        tvName.text = mStarName
        ivTag.loadImageWithOptions(mStarUrl)
        tvAllValue.text = totalAccountValue
        tvProfitValue.text = profitAccountValue
        // When no rank is given, orDefault supplies "--" in its place.
        tvRankValue.text = mRankValue.orDefault { "--" }
        tvProTime.text = "比赛数据源于" + rankData
    }

    SimulateServiceProxy.showTradeGuide(activity, view.root)
}


fun showShareCard(
    activity: FragmentActivity,
    rankData: String?) {
    val view = CompetitionShareLayoutBinding.inflate(LayoutInflater.from(activity), null, false).apply {
        tvProTime.text = "比赛数据源于" + rankData.orDefault { "--" }
    }
    SimulateServiceProxy.showTradeGuide(activity, view.root)
}
