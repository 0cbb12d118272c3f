/*
 * Opens the image picker from a fragment with a fixed configuration: images only, no GIFs and no
 * video, compression through ImageCompressor, loading through Glide, four columns, and at least
 * one picture required.
 */
package app.common.util

import android.app.Activity
import androidx.fragment.app.Fragment
import app.image.ImageCompressor
import app.image.PictureSelectHelper as PictureStyleHelper
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import app.image.GlideEngine

class PictureSelectHelper {
    companion object {
        /**
         * 打开图片选择页
         * param [fragment] 调用的Fragment
         * param [maxSelectNum] 最大可选图片张数
         */
        fun openPictureSelector(fragment: Fragment,activity: Activity, maxSelectNum: Int?, enableCamera: Boolean?) {

            // The picker style is applied for the activity before the builder reads it back
            // through getStyle().
            PictureStyleHelper.applyStyle(activity);
            PictureSelector.create(fragment)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(PictureStyleHelper.getStyle())  //设置主题样式
                .setCompressEngine(ImageCompressor())  //设置图片压缩
                .setImageEngine(GlideEngine.createGlideEngine())
                .isPreviewImage(true)
                .setSelectionMode(2)
                .isMaxSelectEnabledMask(true)
                .isOriginalControl(false)
                .isDisplayCamera(enableCamera ?: true)  //是否开启拍照功能(默认true)
                .isDirectReturnSingle(false)
                .isFastSlidingSelect(true)
                .isEmptyResultReturn(false)
                .isWithSelectVideoImage(false)
                .setMaxSelectNum(maxSelectNum ?: 1) //最大可选图片张数
                .setMinSelectNum(1)
                .setImageSpanCount(4)
                .isPreviewZoomEffect(true)
                .isGif(false)  //不显示Gif
                .forResult(188)  //188为结果请求码
        }
    }
}
