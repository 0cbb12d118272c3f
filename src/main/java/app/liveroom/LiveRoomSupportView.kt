/*
 * Marker view contract that adds no members to BaseView.
 */
package app.liveroom

import mvp.BaseView

interface LiveRoomSupportView : BaseView
