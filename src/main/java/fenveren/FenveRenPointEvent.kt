package fenveren

import com.sina.ggt.httpprovider.data.fenveren.FenveRenPoint

/** EventBus event: a comment of a viewpoint changed (e.g. its like), carrying the comment. */
class FenveRenPointEvent(val point: FenveRenPoint)
