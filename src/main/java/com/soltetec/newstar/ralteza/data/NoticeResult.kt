/*
 * Binds the generic Result wrapper to a NoticeBean payload.
 */
package com.soltetec.newstar.ralteza.data

import com.sina.ggt.httpprovider.data.Result

class NoticeResult : Result<NoticeBean>()
