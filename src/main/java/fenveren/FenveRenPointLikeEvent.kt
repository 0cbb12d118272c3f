package fenveren

import com.sina.ggt.httpprovider.data.fenveren.FenveRenPoint

/**
 * Description: 观点点赞事件
 */
data class FenveRenPointLikeEvent(val point: FenveRenPoint)
