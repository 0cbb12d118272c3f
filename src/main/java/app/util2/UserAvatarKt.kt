/*
 * Fills two header widgets from shared state: an avatar image from UserHelper's current user, and
 * a message dot driven by the IM unread count and RedDotManager.
 */
package app.util2

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.util.DensityUtils
import app.reddot.RedDotManager
import app.user.UserHelper
import com.hyphenate.chat.EMClient
import com.hyphenate.im.R
import com.soltetec.newstar.module.GlideRequestManagers

fun loadUserAvatar(context: Context, avatar: ImageView) {
    val headImage = UserHelper.getInstance().user.headImage
    // With no head image, the default icon loads at 28dp square without a circle crop. Otherwise
    // the URL loads circle-cropped, and the default icon shows while loading and on failure.
    if (headImage.isNullOrEmpty()) {
        GlideRequestManagers.getRequestManager(context)
            .load(R.mipmap.icon_avatar_default)
            .override(DensityUtils.dpToPx(28), DensityUtils.dpToPx(28))
            .into(avatar)
    } else {
        GlideRequestManagers.getRequestManager(context)
            .load(UserHelper.getInstance().user.headImage)
            .placeholder(R.mipmap.icon_avatar_default)
            .error(R.mipmap.icon_avatar_default)
            .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(com.bumptech.glide.load.resource.bitmap.CircleCrop()))
            .into(avatar)
    }
}

fun updateMessageDot(messageDotView: View) {
    val unreadCount = EMClient.getInstance().chatManager().unreadMessageCount
    val messageCount = RedDotManager.getRedDotCount()
    // Either count above zero shows the dot; it is set to GONE only when both counts are zero.
    if (unreadCount > 0) {
        messageDotView.visibility = View.VISIBLE
    } else if (messageCount > 0) {
        messageDotView.visibility = View.VISIBLE
    } else {
        messageDotView.visibility = View.GONE
    }
}
