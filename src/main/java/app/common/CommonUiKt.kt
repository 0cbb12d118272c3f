/*
 * Holds shared UI and state helpers: two game flags read from the "mmkv_file_name_game" MMKV file
 * with a false default, a login check, avatar loading through Glide with a referer-wrapped URL,
 * switching between an empty view and a content layout, and disposing a result observer. The
 * functions are independent and share no state.
 */
package app.common

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.referer.RefererGlideUrlFactory
import app.base.arch.ResultObserver
import app.ext.setGone
import app.ext.setInvisible
import app.ext.setVisible
import app.text.StringUtils
import app.user.UserHelper
import app.util.MmkvUtils
import app.util2.openLoginPage
import com.nortevio.silver.R
import com.bumptech.glide.Glide

/**
 * Only forwards the activity and source to openLoginPage.
 */
fun shareWithSource(activity: Activity, source: String) {
    openLoginPage(activity, source)
}

//是否申请过模拟炒股赛
fun hasApplyGame(): Boolean = MmkvUtils.getBooleanOrDefault("mmkv_file_name_game", "has_apply_game", false)

//是否进入模拟炒股赛时间
fun isSimulateGameTime(): Boolean = MmkvUtils.getBooleanOrDefault("mmkv_file_name_game", "simulate_game_time", false)

fun isServiceReady(): Boolean = UserHelper.getInstance().isLogin


fun loadCircleAvatar(context: Context, imageView: ImageView, avatarUrl: String?) {
    // An empty avatarUrl skips loading entirely, so the ImageView keeps whatever it already shows.
    // A failed load shows the same default avatar as the placeholder.
    if (!StringUtils.isEmpty(avatarUrl)) {
        Glide.with(context).load(RefererGlideUrlFactory.createRefererUrl(avatarUrl)).placeholder(R.mipmap.ic_default_circle_avatar_home)
                .error(R.mipmap.ic_default_circle_avatar_home).into(imageView)
    }
}

fun showEmptyState(empty: TextView, content: ConstraintLayout) {
    empty.setVisible()
    // The content layout uses setInvisible here, while showContentState hides the empty view with
    // setGone.
    content.setInvisible()
}

fun showContentState(empty: TextView, content: ConstraintLayout) {
    empty.setGone()
    content.setVisible()
}

fun disposeQuietly(q: ResultObserver<*>?) {
    // Null observers and already-disposed ones are skipped, so repeated calls do nothing extra.
    if (q != null && !q.isDisposed) {
        q.dispose()
    }
}
