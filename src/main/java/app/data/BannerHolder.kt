package app.data

import com.sina.ggt.httpprovider.data.BannerData

/**
 * Banner 数据持有者
 * @property banner Banner 数据
 */
class BannerHolder(
    var banner: BannerData?
)
