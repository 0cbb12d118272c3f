/*
 * Three modes, each paired with a fixed integer code in mode.
 */
package com.soltetec.newstar.module.quote.detail.hs.newtrend

enum class NewTrendMode(val mode: Int) {
    HUIFANG(1),
    SPECIAL(2),
    COLUMN(3);
}
