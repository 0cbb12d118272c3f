/*
 * Empty type whose constructor takes a type, video and date but stores nothing.
 */
package app.room.video;

import com.sina.ggt.httpprovider.data.NewRoomVideo;

public class RoomVideoEntry {

    public RoomVideoEntry(int type, NewRoomVideo video, String date) {

    }
}
