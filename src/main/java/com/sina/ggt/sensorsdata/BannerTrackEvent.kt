package com.sina.ggt.sensorsdata

/**
 * Holds only a visibility flag; the class has no behaviour of its own.
 */
class BannerTrackEvent(val visible: Boolean) {
}
