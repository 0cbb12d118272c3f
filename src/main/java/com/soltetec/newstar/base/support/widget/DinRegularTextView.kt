/*
 * A DIN text view that loads the regular font straight from the app assets with
 * Typeface.createFromAsset. Every instance loads the font again when it is constructed.
 */
package com.soltetec.newstar.base.support.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

class DinRegularTextView @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet? = null,
  defStyleAttr: Int = 0
) : DinBaseAppCompatTextView(context, attributeSet, defStyleAttr) {

  init {
    // 设置 TextView 字体
    typeface = Typeface.createFromAsset(context.assets, "DIN-Regular.otf")
  }
}
