/*
 * A DIN text view that passes the medium font file to setFontPath and turns off font padding.
 */
package com.soltetec.newstar.base.support.widget

import android.content.Context
import android.util.AttributeSet

open class DinMediumCompatTextView @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet? = null,
  defStyleAttr: Int = 0
) : DinBaseAppCompatTextView(context, attributeSet, defStyleAttr) {

  init {
    setFontPath("DIN-Medium.otf")
    includeFontPadding = false
  }
}
