/*
 * Holds one bank account record as mutable string fields that default to empty, plus a list of
 * Action entries under ccy_type_list.
 */
package com.lorneza.trade.model.trade

import java.util.Collections

/**
 * Every field has a default, so a no-argument constructor exists; equality and copy cover all
 * sixteen properties.
 */
data class SubsetBankAccount(
    var uid: String = "",
    var payee_name: String = "",
    var payee_account: String = "",
    var account_address: String = "",
    var bank_name: String = "",
    var bank_address: String = "",
    var swift_code: String = "",
    var ccy: String = "",
    var purpose: String = "",
    var payer: String = "",
    var remark: String = "",
    var full_name: String = "",
    var created_time: String = "",
    var updated_time: String = "",
    var bank_account_type: String = "",
    var ccy_type_list: List<Action> = Collections.emptyList()
) {
    /**
     * Id and name pair, where two entries are equal when both match.
     */
    data class Action(
        var id: String = "",
        var name: String = "",
    )
}
