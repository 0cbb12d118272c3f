/*
 * Immutable row pairing a title with its value text and color.
 */
package lanrivan

data class LanriVanData(val title:String,val value:String,val valueColor:Int)
