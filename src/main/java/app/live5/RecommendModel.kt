package app.live5

import app.liveroom.LiveRoomRepository

/**
 * Title:RecommendModel
 * @Description: 推荐模块
 */
class RecommendModel : LiveRoomRepository()
