package app.liveroom

import view.BaseView

/**
 * Marker interface that declares nothing beyond BaseView.
 */
interface LiveRoomSupportView : BaseView
