package com.soltetec.newstar.module.select.alphaselect

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Linear layout manager of the AI stock-pick home card's stock row (AlphaSelectHomeFragment lays
 * its pool stocks out horizontally with it).
 */
class CustomLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout)
