/*
 * Wraps one mutable url string; its default permits argument-free construction.
 */
package com.lorneza.trade.model.trade

data class FastPayment(var url: String = "")
