/*
 * Callback for a banner click, carrying the clicked position and its banner data.
 */
package app.banner

import com.sina.ggt.httpprovider.data.BannerData

interface BannerListener {
    fun onBannerClick(position: Int, data: BannerData)
}
