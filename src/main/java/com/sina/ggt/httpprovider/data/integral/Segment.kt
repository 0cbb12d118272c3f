/*
 * Holds a single color as an Int, with no default value.
 */
package com.sina.ggt.httpprovider.data.integral

class Segment(
    /**
     * 颜色
     */
    var color: Int
)
