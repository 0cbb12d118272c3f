/*
 * Shows a share popup built from a preview layout whose image is a theme icon picked at random,
 * and passes the same icon id and the stock on to ZenbeMex's showPopup.
 */
package quabedex

import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import zenbemex.AppServices
import zenbemex.ZenbeMexThemeHolder
import com.lorneza.data.Stock
import com.soltetec.vitrualanchor.databinding.VaViewShareWithImagePreviewBinding
import java.util.Random

object SharePreviewHelper {

    @JvmStatic
    fun randomIndex(size: Int): Int {
        // size must be positive, since Random.nextInt throws for zero or negative bounds; the
        // result lies in 0 until size.
        return Random().nextInt(size)
    }

    @JvmStatic
    fun showSharePreview(activity: FragmentActivity, stock: Stock?) {
        val iconList = ZenbeMexThemeHolder.theme.extraIconIds
        // Returning on an empty list keeps randomIndex from being called with zero.
        if (iconList.isEmpty()) return
        val binding = VaViewShareWithImagePreviewBinding.inflate(
                LayoutInflater.from(activity), null, false
        )
        val iconId = iconList[randomIndex(iconList.size)]
        binding.imageView.setImageResource(iconId)
        AppServices.getProvider().getZenbeMex().showPopup(
                activity,
                binding.root,
                iconId,
                stock
        )
    }
}
