package com.sina.ggt.httpprovider.data.headline

data class LiveBoxStatusInfo(
        var appId: Int? = 0,
        var boxCode: String? = "",
        var boxStatus: Int? = 0,
        var boxSwitch: Int? = 0,
        var boxType: Int? = 0,
        var roomNo: String? = "",
        var type: Int? = 0
) {
        // The box is shown only for the matching room when both status and switch are 0.
        fun isShowBox(roomNo: String?): Boolean {
                // Null roomNo on both sides counts as a match; a null status or switch always
                // hides the box.
                if (roomNo == this.roomNo && boxStatus != null && boxStatus == 0 && boxSwitch != null && boxSwitch == 0) {
                        return true
                }
                return false
        }

}
