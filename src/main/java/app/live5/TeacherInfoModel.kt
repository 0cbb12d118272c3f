/*
 * Data layer for the teacher header, adding nothing to LiveRoomRepository.
 */
package app.live5

import app.liveroom.LiveRoomRepository

class TeacherInfoModel  : LiveRoomRepository() {
}
