/*
 * Splits the cards into the codes of shown cards and the codes of hidden cards, keeping input
 * order. It sends both lists to traceMainColumnCardFit. As a function object it can be passed
 * straight as a callback.
 */
package com.soltetec.newstar.module.me.columncard

import com.sina.ggt.httpprovider.data.home.FunctionCard
import com.sina.ggt.sensorsdata.traceMainColumnCardFit

object TraceColumnCardsAction : (List<FunctionCard>) -> Unit {
    override fun invoke(cards: List<FunctionCard>) {
        traceColumnCards(cards)
    }

    private fun traceColumnCards(it: List<FunctionCard>) {
        traceMainColumnCardFit(
            it.filter { card -> card.isNeedShow }.map { c -> c.cardCode },
            it.filter { card -> !card.isNeedShow }.map { c -> c.cardCode }
        )
    }
}
