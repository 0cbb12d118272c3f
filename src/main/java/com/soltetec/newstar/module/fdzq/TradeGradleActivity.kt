package com.soltetec.newstar.module.fdzq

import androidx.appcompat.app.AppCompatActivity

/**
 * The trade-grade screen whose list (R.id.trade_grade_rv) ScrollToPositionTask scrolls once the
 * layout is set. Callers use only what AppCompatActivity gives (findViewById).
 */
open class TradeGradleActivity : AppCompatActivity()
