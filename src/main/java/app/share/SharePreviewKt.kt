/*
 * Inflates a detached preview layout holding an image, from a drawable resource or decoded bytes,
 * and passes its root view to ShareHelper.shareViewAsImage. A separate path requests
 * WRITE_EXTERNAL_STORAGE and shares a given view to a shareType only when the permission is
 * granted.
 */
@file:JvmName("SharePreviewKt")

package app.share

import android.Manifest
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.graphics.BitmapFactory
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentActivity
import app.ext.orDefault
import permission.PermissionHelper
import app.util2.ShareHelper
import com.nortevio.silver.R
import com.soltetec.newstar.databinding.ViewShareWithImageH5PreviewBinding
import com.soltetec.newstar.databinding.ViewShareWithImagePreviewBinding

/**
 * 预览弹窗
 */
fun showGuessUpDownPreview(activity: FragmentActivity) {
    // The layout is inflated with no parent, so the view is detached and exists only to be
    // rendered for sharing.
    val contentView = ViewShareWithImagePreviewBinding.inflate(LayoutInflater.from(activity), null, false)
    contentView.imageView.setImageResource(R.mipmap.bg_share_guesss_up_down_rule)
    ShareHelper().shareViewAsImage(activity, contentView.root)
}

fun showBitmapPreview(activity: FragmentActivity, bs: ByteArray?) {
    val contentView = ViewShareWithImageH5PreviewBinding.inflate(LayoutInflater.from(activity), null, false)
    // Null or empty bytes return before anything is shared, and so does a failed decode that
    // yields a null bitmap. In both cases the already inflated binding is dropped.
    if (bs == null || bs.isEmpty()) return
    val bitmap: Bitmap = BitmapFactory.decodeByteArray(bs, 0, bs?.size.orDefault()) ?: return
    // In this layout the root view itself takes the bitmap.
    contentView.root.setImageBitmap(bitmap)
    ShareHelper().shareViewAsImage(activity, contentView.root)
}

fun shareBitmapPreview(activity: FragmentActivity, bs: ByteArray?) {
    // Does exactly what showBitmapPreview does.
    showBitmapPreview(activity, bs)
}

fun showInvitePreview(activity: FragmentActivity) {
    val contentView = ViewShareWithImagePreviewBinding.inflate(LayoutInflater.from(activity), null, false)
    contentView.imageView.setImageResource(R.mipmap.bg_share_invite_friend)
    ShareHelper().shareViewAsImage(activity, contentView.root)
}

fun showImageResPreview(activity: FragmentActivity, @DrawableRes res: Int) {
    val contentView = ViewShareWithImagePreviewBinding.inflate(LayoutInflater.from(activity), null, false)
    // The caller's drawable replaces the fixed images used by the guess and invite previews.
    contentView.imageView.setImageResource(res)
    ShareHelper().shareViewAsImage(activity, contentView.root)
}

fun shareAfterStoragePermission(activity: FragmentActivity, view: View, shareType: Int) {
    PermissionHelper.with(activity)
            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .onResult {
                // The callback receives the grant result for the storage permission.
                shareIfGranted(activity, view, shareType, it)
            }
}

fun shareIfGranted(activity: FragmentActivity, view: View, shareType: Int, storagePermissionGranted: Boolean) {
    // A denied permission ends here with no share and no message.
    if (storagePermissionGranted) {
        ShareHelper().shareViewAsImageTo(activity, view, shareType)
    }
}
