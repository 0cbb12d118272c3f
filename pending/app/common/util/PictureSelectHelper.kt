package app.common.util

import android.app.Activity
import androidx.fragment.app.Fragment
import app.image.ImageCompressor
import app.image.PictureStyleHelper
import pc.i_2
import qc.e_2
import tc.f_2

class PictureSelectHelper {
    companion object {
        /**
         * 打开图片选择页
         * param [fragment] 调用的Fragment
         * param [maxSelectNum] 最大可选图片张数
         */
        fun openPictureSelector(fragment: Fragment,activity: Activity, maxSelectNum: Int?, enableCamera: Boolean?) {

            // The style is applied to the activity first so that PictureStyleHelper.style is
            // current when the builder reads it.
            PictureStyleHelper.applyStyle(activity);
            // A null maxSelectNum becomes 1 and a null enableCamera becomes true. The result comes
            // back with request code 188, which the caller must match.
            i_2.a(fragment)
                .e(e_2.c())
                .s(PictureStyleHelper.style)  //设置主题样式
                .l(ImageCompressor())  //设置图片压缩
                .m(f_2.g())
                .j(true)
                .r(2)
                .i(true)
                .h(false)
                .c(enableCamera ?: true)  //是否开启拍照功能(默认true)
                .g(false)
                .k(true)
                .f(false)
                .b(false)
                .o(maxSelectNum ?: 1) //最大可选图片张数
                .q(1)
                .n(4)
                .d(true)
                .e(false)  //不显示Gif
                .a(188)  //188为结果请求码
        }
    }
}
