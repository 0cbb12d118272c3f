/*
 * Turns app content into share images or links and hands them to the ShareFragment dialog or the
 * OnekeyShare SDK. Image shares render a view into a file, store the path in a Share with
 * shareMiniProgram false, and open ShareFragment. The view can be the activity's decor view, an
 * inflated news card, a given view, a WebView screenshot merged with a caption and QR bitmap, or
 * an image loaded by Glide. Except for shareViewAsImage and shareViewAsImageTo, the image shares
 * first go through PermissionChecker.requestStorageOrShowDialog. Link shares build an OnekeyShare
 * for SinaWeibo or a given platform. The companion keeps a static stockName that show() reads as
 * the title.
 */
package app.util2

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import cn.sharesdk.onekeyshare.OnekeyShare
import cn.sharesdk.sina.weibo.SinaWeibo
import com.nortevio.silver.R
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.soltetec.newstar.module.GlideRequestManagers
import com.soltetec.newstar.module.webview.WebViewFragment
import com.soltetec.newstar.module.webview.data.Share
import com.soltetec.newstar.provider.sharesdk.ShareFragment
import com.sina.ggt.httpprovider.data.RecommendInfo
import com.sina.ggt.sensorsdata.SensorsDataHelper
import app.util.DateFormatter
import java.net.URLEncoder
import subscriber.ApiSubscriber
import sharing.ShareFileHelper
import sharing.ShareListener
import app.dialog8.CenterAlignImageSpan

class ShareHelper {

    companion object {
        /**
         * Title of the next show(); callers set it right before calling show().
         */
        private var stockName: String? = null

        @JvmStatic
        fun setStockName(name: String?) {
            stockName = name
        }

        /**
         * 分享当前页面截图，标题为 setStockName 设置的股票名。The screenshot is written to a file,
         * so it runs only once storage permission is granted.
         */
        @JvmStatic
        fun show(activity: FragmentActivity?, fragmentManager: FragmentManager?) {
            // If either argument is null, the method returns without capturing or showing
            // anything.
            if (activity == null || fragmentManager == null) return
            PermissionChecker.requestStorageOrShowDialog(activity) {
                // The decor view covers the whole window, and the same view is also passed to the
                // dialog for the preview.
                val view = activity.window.decorView
                // stockName is read when this block runs, not when show() is called.
                val share = Share(stockName.orEmpty(), "")
                share.imagePath = ImageCapture.captureViewToFile(view)
                share.shareMiniProgram = false
                ShareFragment.showShareWithPreview(fragmentManager, share, view)
            }
        }
    }

    /**
     * 将View测量布局到Activity可见尺寸
     *
     * @param view     待测量的View
     * @param activity 提供测量尺寸的Activity
     * @return 已测量过的View
     */
    private fun layoutToScreen(view: View, activity: Activity): View {
        // The display width becomes the exact measure width; the height only feeds the first
        // provisional layout in measureView, which then lays out at the measured height.
        val outMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(outMetrics)
        val width = outMetrics.widthPixels
        val height = outMetrics.heightPixels
        measureView(view, width, height)
        return view
    }

    /**
     * Inflates the news card without a parent, so it must be measured by hand before capture; time
     * and content come from info.
     */
    private fun inflateRecommendView(info: RecommendInfo, activity: Activity): View {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.view_real_time_share, null, false)

        // Both views are looked up by ids from com.hyphenate.im.R and dereferenced with !!, so the
        // inflated layout must contain both ids.
        val tvTime = view.findViewById<TextView>(com.hyphenate.im.R.id.tv_time)
        val tvContent = view.findViewById<TextView>(com.hyphenate.im.R.id.tv_content)
        tvTime!!.text = DateFormatter.formatDateWithWeekday(info.showTime)
        // The content gets a leading label image span; see createSpannedTitle.
        tvContent!!.text = createSpannedTitle(info.content, activity)

        // Uses the same screen-size measuring as layoutToScreen.
        val outMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(outMetrics)
        val width = outMetrics.widthPixels
        val height = outMetrics.heightPixels
        measureView(view, width, height)
        return view
    }

    /**
     * 对分享链接的query部分进行encode
     * @param url
     * @return 经过encode的分享url，如果格式不对则返回原链接
     */
    fun encodeQueryParams(url: String?): String? {
        // Each decoded value is URL-encoded and swapped into the raw string by matching the text
        // "key=value". For example, in "a.com/s?q=x y" the key q decodes to "x y", so "q=x y"
        // becomes "q=x+y" because URLEncoder writes spaces as +. A value that is already
        // percent-encoded decodes to different text, finds no match, and stays as it is.
        var url = url
        if (url != null) {
            val uri = Uri.parse(url)
            val keys = uri?.queryParameterNames
            // An empty key set, as for a URL without '?', leaves url unchanged.
            if (keys != null && keys.isNotEmpty()) {
                for (key in keys) {
                    val value = uri.getQueryParameter(key)
                    // replace swaps every occurrence of the exact pair, matching case-sensitively.
                    url = url?.replace("$key=$value", "$key=${URLEncoder.encode(value, "UTF-8")}", false)
                }
            }
        }
        return url
    }

    /**
     * Lays out at the screen size first, then measures with an exact width and a height of at most
     * 10000 px, then lays out again at the measured size so the bitmap fits the content. For
     * example, on a 1080x2340 screen a card that wants 1500 px ends up 1080x1500.
     */
    private fun measureView(view: View, width: Int, height: Int) {
        view.layout(0, 0, width, height)
        val widthMeasureMode = View.MeasureSpec.EXACTLY
        val wLayoutSpec = View.MeasureSpec.makeMeasureSpec(width, widthMeasureMode)
        val heightMeasureMode = View.MeasureSpec.AT_MOST
        val hLayoutSpec = View.MeasureSpec.makeMeasureSpec(10000, heightMeasureMode)
        view.measure(wLayoutSpec, hLayoutSpec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    private fun createSpannedTitle(content: String, activity: Activity): SpannableString {
        // The leading space is the placeholder that the span at index 0 to 1 draws as the label
        // image, so the text follows the icon.
        val spannableString = SpannableString(" $content")
        val labelBitmap = CenterAlignImageSpan(
            activity,
            R.mipmap.ic_share_7x24_news_label
        )
        spannableString.setSpan(labelBitmap, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    fun showWeiboShare(
        context: Context,
        title: String?,
        imageUrl: String?,
        url: String?,
        shareListener: ShareListener
    ) {
        // Runs the same encoding loop as encodeQueryParams, inlined here; the raw url still goes
        // to setSiteUrl and the encoded one only into the text.
        var encodedUrl = url
        val oks = OnekeyShare()
        oks.disableSSOWhenAuthorize()
        val appName = context.getString(R.string.app_name)
        if (url != null) {
            val uri = Uri.parse(url)
            val keys = uri?.queryParameterNames
            if (keys != null && keys.isNotEmpty()) {
                for (key in keys) {
                    val value = uri.getQueryParameter(key)
                    encodedUrl = encodedUrl?.replace("$key=$value", "$key=${URLEncoder.encode(value, "UTF-8")}", false)
                }
            }
        }
        // Without an image URL, the default share image file from ShareFileHelper is attached
        // instead.
        if (TextUtils.isEmpty(imageUrl)) {
            oks.setImagePath(ShareFileHelper.getDefaultImagePath(context))
        } else {
            oks.setImageUrl(imageUrl)
        }
        // Title and encoded URL are joined with no separator.
        oks.setText(title + encodedUrl)
        oks.setSite(appName)
        oks.setSiteUrl(url)
        oks.callback = shareListener
        oks.setPlatform(SinaWeibo.NAME)
        oks.show(context)
    }

    fun showShare(
        context: Context, title: String?, url: String?,
        shareListener: ShareListener
    ) {
        // Unlike showWeiboShare, this sets no image and appends the URL only when the encoded URL
        // is non-empty; for example, title "A" with url null gives the text "A".
        val oks = OnekeyShare()
        oks.disableSSOWhenAuthorize()
        val appName = context.getString(R.string.app_name)
        val encodedUrl = encodeQueryParams(url)
        oks.setText(if (encodedUrl.isNullOrEmpty()) title else title + encodedUrl)
        oks.setSite(appName)
        oks.setSiteUrl(url)
        oks.callback = shareListener
        oks.setPlatform(SinaWeibo.NAME)
        oks.show(context)
    }

    fun shareNewsToPlatform(
        newsBean: RecommendInfo, fragment: Fragment,
        share: Share, platform: String
    ) {
        // Renders the news card to a file and sends it straight to the given platform with no
        // preview dialog, then records a NativeAppClick event. The caller's share is changed in
        // place: its imagePath and shareMiniProgram are overwritten.
        PermissionChecker.requestStorageOrShowDialog(fragment.activity) {
            // requireActivity throws IllegalStateException if the fragment is no longer attached
            // when this block runs.
            val activity = fragment.requireActivity()
            val view = inflateRecommendView(newsBean, activity)
            val imagePath = ImageCapture.captureViewToFile(view)
            share.imagePath = imagePath
            share.shareMiniProgram = false
            ShareFileHelper.shareImage(
                platform, fragment.context, share.imagePath,
                null
            )
            SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("share_7x24")
                .withParam("source", "7x24_detailed_page")
                .track()
        }
    }

    /**
     * layoutToScreen measures saveView itself and returns the same object, which is then captured
     * and shown in the preview dialog. No storage permission is requested here.
     */
    fun shareViewAsImage(activity: FragmentActivity, saveView: View) {
        val share = Share("", "")
        val view = layoutToScreen(saveView, activity)
        val filePath = ImageCapture.captureViewToFile(view)
        share.imagePath = filePath
        share.shareMiniProgram = false
        share.shareToFriendType = 1
        ShareFragment.showShareWithPreview(activity.supportFragmentManager, share, view)
    }

    fun shareViewAsImageTo(activity: FragmentActivity, saveView: View, type: Int) {
        // Captures the same way as shareViewAsImage, but opens showShareWithPosition with type
        // instead of a preview.
        val share = Share("", "")
        val view = layoutToScreen(saveView, activity)
        val filePath = ImageCapture.captureViewToFile(view)
        share.imagePath = filePath
        share.shareMiniProgram = false
        share.shareToFriendType = 1
        ShareFragment.showShareWithPosition(activity.supportFragmentManager, share, type)
    }

    fun shareRecommend(newsBean: RecommendInfo, fragment: Fragment) {
        // Renders the same news card as shareNewsToPlatform, but opens the preview dialog on the
        // child fragment manager instead of sending directly, and records no event.
        PermissionChecker.requestStorageOrShowDialog(fragment.activity) {
            val share = Share("", "")
            val view = inflateRecommendView(newsBean, fragment.requireActivity())
            share.imagePath = ImageCapture.captureViewToFile(view)
            share.shareMiniProgram = false
            ShareFragment.showShareWithPreview(
                fragment.childFragmentManager,
                share,
                view
            )
        }
    }

    fun shareImageUrl(fragment: Fragment, share: Share) {
        PermissionChecker.requestStorageOrShowDialog(fragment.activity) {
            // Loads share.imageUrl as a Bitmap through Glide and saves it with
            // ImageCapture.saveScreenshot. It then shows a new Share that carries only the saved
            // path plus the original isPreview and imageUrl; other fields of share are not copied.
            GlideRequestManagers.getRequestManager(fragment.requireActivity())
                .asBitmap()
                .load(share.imageUrl)
                .into(object : CustomTarget<Bitmap>() {
                    // Glide calls this on the main thread after the load finishes; requireActivity
                    // throws if the fragment has been detached in the meantime.
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        val newShare = Share("", "")
                        val filePath = ImageCapture.saveScreenshot(resource, fragment.requireActivity())
                        newShare.imagePath = filePath
                        newShare.shareMiniProgram = false
                        newShare.isPreview = share.isPreview
                        newShare.imageUrl = share.imageUrl
                        ShareFragment.showShare(fragment.childFragmentManager, newShare)
                    }

                    // onLoadFailed is not overridden, and CustomTarget's default does nothing, so
                    // a failed load shows no dialog.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
    }

    fun shareToPlatform(
        platform: String?,
        context: Context,
        title: String?,
        text: String?,
        imagePath: String?,
        url: String?,
        callback: ShareListener?
    ) {
        // Fills the OnekeyShare fields straight from the arguments and targets the given platform;
        // unlike the Weibo helpers, the URL is not encoded.
        val oks = OnekeyShare()
        oks.disableSSOWhenAuthorize()
        val appName = context.getString(R.string.app_name)
        oks.setTitle(title)
        oks.setText(text)
        // An empty or null imagePath falls back to the default share image.
        if (TextUtils.isEmpty(imagePath)) {
            oks.setImagePath(ShareFileHelper.getDefaultImagePath(context))
        } else {
            oks.setImagePath(imagePath)
        }
        // setUrl gets only a non-empty url, while setTitleUrl and setSiteUrl get it as given, null
        // included.
        if (!TextUtils.isEmpty(url)) {
            oks.setUrl(url)
        }
        oks.setTitleUrl(url)
        oks.setSite(appName)
        oks.setSiteUrl(url)
        oks.callback = callback
        oks.setPlatform(platform)
        oks.show(context)
    }

    fun shareWebView(
        fragment: WebViewFragment,
        webView: WebView,
        title: String
    ) {
        // Storage permission is requested first because the merged image is saved to a file.
        PermissionChecker.requestStorageOrShowDialog(fragment.activity) {
            shareWebViewBitmap(webView, fragment, title)
        }
    }

    private fun shareWebViewBitmap(
        mWebView: WebView,
        fragment: WebViewFragment,
        title: String
    ) {
        val share = Share("", "")
        // If the WebView capture returns null, the method ends without opening any dialog.
        val bitmap = ImageCapture.captureWebView(mWebView)
        if (bitmap != null) {
            val drawable = fragment.getThemeMipmap(R.mipmap.ic_qrcode_bg_intelligent_share_bottom)
            // The themed drawable is cast to BitmapDrawable, so the resource must resolve to a
            // bitmap drawable or a ClassCastException is thrown.
            val qrCode = (drawable as BitmapDrawable).bitmap
            //合并带文案的截图，并保存为文件，异步返回保存路径
            ImageCapture.mergeCaptionAndSaveAsync(
                fragment.context,
                bitmap,
                qrCode,
                title
            ).subscribe(object : ApiSubscriber<String>() {
                // share is created before the merge but filled in and shown only once the saved
                // path arrives.
                override fun onNext(path: String) {
                    share.imagePath = path
                    share.shareMiniProgram = false
                    ShareFragment.showShare(fragment.childFragmentManager, share)
                }
            })
        }
    }
}
