package galrirex

import com.sina.ggt.httpprovider.data.IndexData

/**
 * @desc 涨跌统计模块数据封装类
 */
class GalriRexHolder(val galriRexData: IndexData)
