/*
 * Pairs a UniteLoginHead with a UniteLoginBody; both default to null, so callers must check them
 * before reading fields.
 */
package com.sina.ggt.httpprovider.data.fund

data class UniteLoginResponse(
    var body: UniteLoginBody? = null,
    var head: UniteLoginHead? = null
)
