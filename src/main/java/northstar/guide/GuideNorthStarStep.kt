/*
 * Supplies the position and content of one step of the north-star coach-mark overlay to the
 * guideview Component contract. The map guide passes step 0 and the key guide passes step 1. Any
 * step other than 0 takes the non-zero anchor and offsets, but only exactly 1 loads the second
 * image.
 */
package northstar.guide

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import app.util.DensityUtils
import app.ext.setDebouncedClick
import com.nortevio.silver.R
import com.bumptech.glide.Glide
import com.binioter.guideview.Component

class GuideNorthStarStep(
    val onClickCallback: (() -> Unit)?,
    private val step: Int
) : Component {

    override fun getAnchor(): Int {
        return if (step == 0) {
            5
        } else {
            4
        }
    }

    override fun getXOffset(): Int {
        return if (step == 0) 0 else DensityUtils.defaultOffsetX()
    }

    override fun getYOffset(): Int {
        return if (step == 0) {
            DensityUtils.defaultOffsetY()
        } else {
            // Step 1 moves the content up by 13 dp; step 0 uses the shared default Y offset.
            DensityUtils.dp2px(-13)
        }
    }

    override fun getFitPosition(): Int {
        return 48
    }

    override fun getView(inflater: LayoutInflater): View {
        // The layout is inflated without a parent because the guide library places the returned
        // view itself.
        val view = inflater.inflate(R.layout.layer_guide_north_star_map_info, null)
        val image = view.findViewById<ImageView>(R.id.iv_guide)
        if (step == 1) {
            // Step 1 replaces the image with guide_north_star_second, resized to 192×143 dp; step
            // 0 keeps the image from the layout.
            Glide.with(view.context)
                .load(R.drawable.guide_north_star_second)
                .override(DensityUtils.dp2px(192), DensityUtils.dp2px(143))
                .into(image)
        }
        // The helpers pass a callback that calls dismiss() on the built guide.
        image.setDebouncedClick {
            // A null callback makes the click do nothing.
            onClickCallback?.invoke()
        }
        return view
    }
}
