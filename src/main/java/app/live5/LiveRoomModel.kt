/*
 * Model for LiveRoomPresenter2, with all of its requests coming from LiveRoomRepository.
 */
package app.live5

import app.liveroom.LiveRoomRepository

class LiveRoomModel : LiveRoomRepository()
