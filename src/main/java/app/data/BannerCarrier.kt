package app.data

import com.sina.ggt.httpprovider.data.BannerData

/**
 * Banner 数据承载类
 * @property banner Banner 数据
 */
class BannerCarrier(
    var banner: BannerData?
)
